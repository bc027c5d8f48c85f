package com.dalsaria.yoga.wxapi;

import com.dalsaria.yoga.provider.api.AppSettingsStore;
import com.dalsaria.yoga.provider.api.ItemRemovalApi;
import com.dalsaria.yoga.provider.api.UserApi;
import com.dalsaria.yoga.ui.base.mvp.EventReporterMembersInjector;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class WXPayPresenter_MembersInjector implements MembersInjector<WXPayPresenter> {
  private final Provider<ItemRemovalApi> userStoreProvider;
  private final Provider<AppSettingsStore> loginServiceProvider;
  private final Provider<UserApi> viewProvider;

  /**
   * Arguments come in the order ItemRemovalApi, AppSettingsStore, UserApi. This differs from
   * WXEntryPresenter_MembersInjector, so argument lists cannot be shared between the two.
   */
  public WXPayPresenter_MembersInjector(Provider<ItemRemovalApi> userStoreProvider,Provider<AppSettingsStore> loginServiceProvider,Provider<UserApi> viewProvider) {
    assert userStoreProvider != null;
    this.userStoreProvider = userStoreProvider;
    assert loginServiceProvider != null;
    this.loginServiceProvider = loginServiceProvider;
      assert viewProvider != null;
      this.viewProvider = viewProvider;

  }

  public static MembersInjector<WXPayPresenter> create(Provider<ItemRemovalApi> userStoreProvider,Provider<AppSettingsStore> loginServiceProvider,Provider<UserApi> viewProvider) {
      return new WXPayPresenter_MembersInjector(userStoreProvider,loginServiceProvider,viewProvider);
  }

  @Override
  public void injectMembers(WXPayPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
      // The base-class field is set before this class's own fields.
      EventReporterMembersInjector.injectEventStore(instance, userStoreProvider);
      instance.userStore = loginServiceProvider.get();
      instance.loginService = viewProvider.get();
  }

  /**
   * The static single-field setters do no null check on instance.
   */
  public static void injectUserStore(WXPayPresenter instance, Provider<AppSettingsStore> loginServiceProvider) {
    instance.userStore = loginServiceProvider.get();
  }

  public static void injectLoginService(WXPayPresenter instance, Provider<UserApi> viewProvider) {
    instance.loginService = viewProvider.get();
  }
}
