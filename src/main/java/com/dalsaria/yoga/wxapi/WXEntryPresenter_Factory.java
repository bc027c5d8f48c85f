/*
 * Builds a new login presenter on each get(). The view from the provider goes to the constructor,
 * and then the members injector fills the remaining fields.
 */
package com.dalsaria.yoga.wxapi;

import com.dalsaria.mvparchitecture.view.MvpView;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class WXEntryPresenter_Factory implements Factory<WXEntryPresenter> {
  private final MembersInjector<WXEntryPresenter> membersInjector;
  private final Provider<MvpView> viewProvider;

  public WXEntryPresenter_Factory(MembersInjector<WXEntryPresenter> membersInjector, Provider<MvpView> viewProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  @Override
  public WXEntryPresenter get() {
    // Field injection follows construction, so settingsStore and loginService are still null
    // inside the constructor.
    return MembersInjectors.injectMembers(membersInjector, new WXEntryPresenter(viewProvider.get()));
  }

  public static Factory<WXEntryPresenter> create(MembersInjector<WXEntryPresenter> membersInjector, Provider<MvpView> viewProvider) {
      return new WXEntryPresenter_Factory(membersInjector, viewProvider);
  }
}
