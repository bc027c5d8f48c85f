/*
 * Builds a new pay presenter on each get(): first the constructor with the provided view, then
 * field injection through the members injector.
 */
package com.dalsaria.yoga.wxapi;

import com.dalsaria.mvparchitecture.view.MvpView;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class WXPayPresenter_Factory implements Factory<WXPayPresenter> {
  private final MembersInjector<WXPayPresenter> membersInjector;
  private final Provider<MvpView> viewProvider;

  public WXPayPresenter_Factory(MembersInjector<WXPayPresenter> membersInjector, Provider<MvpView> viewProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  @Override
  public WXPayPresenter get() {
    // settingsStore and loginService stay null until injectMembers returns, so the constructor
    // must not use them.
    return MembersInjectors.injectMembers(membersInjector, new WXPayPresenter(viewProvider.get()));
  }

  public static Factory<WXPayPresenter> create(MembersInjector<WXPayPresenter> membersInjector, Provider<MvpView> viewProvider) {
      return new WXPayPresenter_Factory(membersInjector, viewProvider);
  }
}
