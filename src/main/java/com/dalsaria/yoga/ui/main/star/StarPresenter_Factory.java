/*
 * Dagger factory that builds a new StarPresenter on each get() call. It constructs the presenter
 * with the MvpView from viewProvider, then runs the members injector to fill its injected fields
 * before returning it. The non-null checks on both providers are assert statements, which run only
 * when assertions are enabled.
 */
package com.dalsaria.yoga.ui.main.star;

import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.MembersInjector;

import com.dalsaria.mvparchitecture.view.MvpView;

import javax.inject.Provider;

public final class StarPresenter_Factory implements Factory<StarPresenter> {
  private final MembersInjector<StarPresenter> membersInjector;
  private final Provider<MvpView> viewProvider;

  public StarPresenter_Factory(
      MembersInjector<StarPresenter> membersInjector, Provider<MvpView> viewProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  @Override
  public StarPresenter get() {
    return MembersInjectors.injectMembers(membersInjector, new StarPresenter(viewProvider.get()));
  }

  public static Factory<StarPresenter> create(
      MembersInjector<StarPresenter> membersInjector, Provider<MvpView> viewProvider) {
    return new StarPresenter_Factory(membersInjector, viewProvider);
  }
}
