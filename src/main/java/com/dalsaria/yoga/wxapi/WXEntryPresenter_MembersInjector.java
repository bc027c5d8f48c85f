/*
 * Fills a login presenter's fields from three providers: the event store for its EventReporter
 * base first, then the user API and the settings store. Each injectMembers call asks every
 * provider again, and each static helper sets one field without the null check.
 */
package com.dalsaria.yoga.wxapi;

import com.dalsaria.yoga.provider.api.AppSettingsStore;
import com.dalsaria.yoga.provider.api.ItemRemovalApi;
import com.dalsaria.yoga.provider.api.UserApi;
import com.dalsaria.yoga.ui.base.mvp.EventReporterMembersInjector;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class WXEntryPresenter_MembersInjector implements MembersInjector<WXEntryPresenter> {
  /**
   * This provider feeds the base-class field through EventReporterMembersInjector instead of being
   * assigned here.
   */
  private final Provider<ItemRemovalApi> eventStoreProvider;
  private final Provider<UserApi> loginServiceProvider;
  private final Provider<AppSettingsStore> settingsStoreProvider;

  public WXEntryPresenter_MembersInjector(Provider<ItemRemovalApi> eventStoreProvider,Provider<UserApi> loginServiceProvider,Provider<AppSettingsStore> settingsStoreProvider) {
    assert eventStoreProvider != null;
    this.eventStoreProvider = eventStoreProvider;
    assert loginServiceProvider != null;
    this.loginServiceProvider = loginServiceProvider;
      assert settingsStoreProvider != null;
      this.settingsStoreProvider = settingsStoreProvider;

  }

  /**
   * The arguments go in this order: event store, user API, settings store. The pay presenter's
   * injector takes the last two the other way round, but their Provider types differ, so passing
   * them swapped does not compile.
   */
  public static MembersInjector<WXEntryPresenter> create(Provider<ItemRemovalApi> eventStoreProvider,Provider<UserApi> loginServiceProvider,Provider<AppSettingsStore> settingsStoreProvider) {
      return new WXEntryPresenter_MembersInjector(eventStoreProvider,loginServiceProvider,settingsStoreProvider);
  }

  @Override
  public void injectMembers(WXEntryPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
      // The base-class field is set before this class's own fields.
      EventReporterMembersInjector.injectEventStore(instance, eventStoreProvider);
      instance.loginService = loginServiceProvider.get();
      instance.settingsStore = settingsStoreProvider.get();
  }

  public static void injectLoginService(WXEntryPresenter instance, Provider<UserApi> loginServiceProvider) {
    instance.loginService = loginServiceProvider.get();
  }

  public static void injectSettingsStore(WXEntryPresenter instance, Provider<AppSettingsStore> settingsStoreProvider) {
    instance.settingsStore = settingsStoreProvider.get();
  }
}
