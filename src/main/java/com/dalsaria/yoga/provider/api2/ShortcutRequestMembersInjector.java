/*
 * Dagger members injector that fills ShortcutRequest.request from a RequestCreator provider. The
 * instance method throws on a null target. The static variant skips that check, so a null target
 * fails on the field write instead.
 */
package com.dalsaria.yoga.provider.api2;

import com.wangjie.dal.request.core.http.RequestCreator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShortcutRequestMembersInjector implements MembersInjector<ShortcutRequest> {
  private final Provider<RequestCreator> requestProvider;

  public ShortcutRequestMembersInjector(Provider<RequestCreator> requestProvider) {
    // This check runs only when the JVM has assertions enabled, so a null provider otherwise
    // surfaces later when injectMembers calls get().
    assert requestProvider != null;
    this.requestProvider = requestProvider;
  }

  public static MembersInjector<ShortcutRequest> create(Provider<RequestCreator> requestProvider) {
    return new ShortcutRequestMembersInjector(requestProvider);
  }

  @Override
  public void injectMembers(ShortcutRequest instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.request = requestProvider.get();
  }

  public static void injectMembers(ShortcutRequest instance, Provider<RequestCreator> requestProvider) {
    instance.request = requestProvider.get();
  }
}
