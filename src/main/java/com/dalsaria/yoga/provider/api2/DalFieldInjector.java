/*
 * Dagger members injector that sets the globalPrefs field of an AppPreferences instance from a
 * PrefsStore provider. The instance method rejects a null target with an explicit
 * NullPointerException. The static variant writes the field directly without that check.
 */
package com.dalsaria.yoga.provider.api2;

import com.dalsaria.yoga.provider.dal.prefs.PrefsStore;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DalFieldInjector implements MembersInjector<AppPreferences> {
  private final Provider<PrefsStore> prefsStoreProvider;

  public DalFieldInjector(Provider<PrefsStore> prefsStoreProvider) {
    // This check runs only when the JVM has assertions enabled, so a null provider can otherwise
    // pass and fail later at get().
    assert prefsStoreProvider != null;
    this.prefsStoreProvider = prefsStoreProvider;
  }

  public static MembersInjector<AppPreferences> create(Provider<PrefsStore> prefsStoreProvider) {
    return new DalFieldInjector(prefsStoreProvider);
  }

  @Override
  public void injectMembers(AppPreferences instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.globalPrefs = prefsStoreProvider.get();
  }

  public static void injectMembers(AppPreferences instance, Provider<PrefsStore> prefsStoreProvider) {
    instance.globalPrefs = prefsStoreProvider.get();
  }
}
