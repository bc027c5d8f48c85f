/*
 * Dagger members injector that fills StarFragment's presenter field from a Provider. injectMembers
 * throws NullPointerException for a null fragment, while injectPresenter sets the same field
 * without that check. The field is package-private, so this class can assign it directly.
 */
package com.dalsaria.yoga.ui.main.star;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StarFragment_MembersInjector implements MembersInjector<StarFragment> {
  private final Provider<StarPresenter> presenterProvider;

  public StarFragment_MembersInjector(Provider<StarPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<StarFragment> create(Provider<StarPresenter> presenterProvider) {
    return new StarFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(StarFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(StarFragment instance, Provider<StarPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
