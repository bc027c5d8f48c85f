/*
 * Sets the pay activity's presenter field from a provider, the same way the login activity's
 * injector does. injectMembers rejects a null activity, while injectPresenter does not check.
 */
package com.dalsaria.yoga.wxapi;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class WXPayEntryActivity_MembersInjector implements MembersInjector<WXPayEntryActivity> {
  private final Provider<WXPayPresenter> presenterProvider;

  public WXPayEntryActivity_MembersInjector(Provider<WXPayPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<WXPayEntryActivity> create(Provider<WXPayPresenter> presenterProvider) {
      return new WXPayEntryActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(WXPayEntryActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the provider again, so the re-injection in onResp sets this field to whatever
    // the provider returns at that time.
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(WXPayEntryActivity instance, Provider<WXPayPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
