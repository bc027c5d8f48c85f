package com.dalsaria.yoga.ui.main.star;

import a.g;

import javax.inject.Provider;

/**
 * Sets the fragment's presenter field from the provider. A null fragment throws
 * NullPointerException.
 */
public final class StarFragment_MembersInjector implements g<StarFragment> {
  private final Provider<StarPresenter> presenterProvider;

  public StarFragment_MembersInjector(Provider<StarPresenter> presenterProvider) {
    // Java asserts run only when enabled, so otherwise a null provider surfaces only at the first
    // get().
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static g<StarFragment> create(Provider<StarPresenter> presenterProvider) {
    return new StarFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void a(StarFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(StarFragment instance, Provider<StarPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
