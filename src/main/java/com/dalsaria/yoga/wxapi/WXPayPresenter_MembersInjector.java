/*
 * Fills a pay presenter's fields from three providers. The event store goes to the EventReporter
 * base through EventReporterMembersInjector, and then the settings store and the user API are set
 * directly. Each static helper sets one field and skips the null check on the instance.
 */
package com.dalsaria.yoga.wxapi;

import com.dalsaria.yoga.provider.api.AppSettingsStore;
import com.dalsaria.yoga.provider.api.ItemRemovalApi;
import com.dalsaria.yoga.provider.api.UserApi;
import com.dalsaria.yoga.ui.base.mvp.EventReporterMembersInjector;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class WXPayPresenter_MembersInjector implements MembersInjector<WXPayPresenter> {
  private final Provider<ItemRemovalApi> eventStoreProvider;
  private final Provider<AppSettingsStore> settingsStoreProvider;
  private final Provider<UserApi> loginServiceProvider;

  /**
   * The parameters go in this order: event store, settings store, user API. The login presenter's
   * injector takes the user API before the settings store.
   */
  public WXPayPresenter_MembersInjector(Provider<ItemRemovalApi> eventStoreProvider,Provider<AppSettingsStore> settingsStoreProvider,Provider<UserApi> loginServiceProvider) {
    // Asserts run only when the VM enables them; otherwise a null provider shows up as a
    // NullPointerException at injection time.
    assert eventStoreProvider != null;
    this.eventStoreProvider = eventStoreProvider;
    assert settingsStoreProvider != null;
    this.settingsStoreProvider = settingsStoreProvider;
      assert loginServiceProvider != null;
      this.loginServiceProvider = loginServiceProvider;

  }

  public static MembersInjector<WXPayPresenter> create(Provider<ItemRemovalApi> eventStoreProvider,Provider<AppSettingsStore> settingsStoreProvider,Provider<UserApi> loginServiceProvider) {
      return new WXPayPresenter_MembersInjector(eventStoreProvider,settingsStoreProvider,loginServiceProvider);
  }

  @Override
  public void injectMembers(WXPayPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
      EventReporterMembersInjector.injectEventStore(instance, eventStoreProvider);
      instance.settingsStore = settingsStoreProvider.get();
      instance.loginService = loginServiceProvider.get();
  }

  public static void injectSettingsStore(WXPayPresenter instance, Provider<AppSettingsStore> settingsStoreProvider) {
    instance.settingsStore = settingsStoreProvider.get();
  }

  public static void injectLoginService(WXPayPresenter instance, Provider<UserApi> loginServiceProvider) {
    instance.loginService = loginServiceProvider.get();
  }
}
