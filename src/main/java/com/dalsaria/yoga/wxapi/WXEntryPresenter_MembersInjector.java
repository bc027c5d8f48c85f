package com.dalsaria.yoga.wxapi;

import com.dalsaria.yoga.provider.api.AppSettingsStore;
import com.dalsaria.yoga.provider.api.ItemRemovalApi;
import com.dalsaria.yoga.provider.api.UserApi;
import com.dalsaria.yoga.ui.base.mvp.EventReporterMembersInjector;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class WXEntryPresenter_MembersInjector implements MembersInjector<WXEntryPresenter> {
  private final Provider<ItemRemovalApi> loginServiceProvider;
  private final Provider<UserApi> userStoreProvider;
  private final Provider<AppSettingsStore> viewProvider;

  /**
   * Arguments come in the order ItemRemovalApi, UserApi, AppSettingsStore, and create takes the
   * same order.
   */
  public WXEntryPresenter_MembersInjector(Provider<ItemRemovalApi> loginServiceProvider,Provider<UserApi> userStoreProvider,Provider<AppSettingsStore> viewProvider) {
    assert loginServiceProvider != null;
    this.loginServiceProvider = loginServiceProvider;
    assert userStoreProvider != null;
    this.userStoreProvider = userStoreProvider;
      assert viewProvider != null;
      this.viewProvider = viewProvider;

  }

  public static MembersInjector<WXEntryPresenter> create(Provider<ItemRemovalApi> loginServiceProvider,Provider<UserApi> userStoreProvider,Provider<AppSettingsStore> viewProvider) {
      return new WXEntryPresenter_MembersInjector(loginServiceProvider,userStoreProvider,viewProvider);
  }

  @Override
  public void injectMembers(WXEntryPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
      // The base-class field is set before this class's own fields.
      EventReporterMembersInjector.injectEventStore(instance, loginServiceProvider);
      instance.loginService = userStoreProvider.get();
      instance.userStore = viewProvider.get();
  }

  /**
   * The static single-field setters do no null check on instance.
   */
  public static void injectLoginService(WXEntryPresenter instance, Provider<UserApi> userStoreProvider) {
    instance.loginService = userStoreProvider.get();
  }

  public static void injectUserStore(WXEntryPresenter instance, Provider<AppSettingsStore> userStoreProvider) {
    instance.userStore = userStoreProvider.get();
  }
}
