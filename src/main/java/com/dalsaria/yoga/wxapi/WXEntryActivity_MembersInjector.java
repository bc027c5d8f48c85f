/*
 * Sets a login activity's presenter field from a provider. injectMembers rejects a null activity,
 * while the static injectPresenter sets the same field without that check.
 */
package com.dalsaria.yoga.wxapi;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class WXEntryActivity_MembersInjector implements MembersInjector<WXEntryActivity> {
  private final Provider<WXEntryPresenter> presenterProvider;

  public WXEntryActivity_MembersInjector(Provider<WXEntryPresenter> presenterProvider) {
    // Asserts run only when the VM enables them, so otherwise a null provider fails later, at
    // get().
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<WXEntryActivity> create(Provider<WXEntryPresenter> presenterProvider) {
      return new WXEntryActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(WXEntryActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(WXEntryActivity instance, Provider<WXEntryPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
