/*
 * Sets PayApi's httpRequest field from a Provider, through injectMembers or through the static
 * injectHttpRequest helper. The provider is asked again on each call.
 */
package com.dalsaria.yoga.provider.api2;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PayApiMembersInjector implements MembersInjector<PayApi> {
    private final Provider<com.wangjie.dal.request.core.http.RequestCreator> provider;

    public PayApiMembersInjector(Provider<com.wangjie.dal.request.core.http.RequestCreator> provider) {
        // Checked only with assertions enabled; otherwise a null provider surfaces as a
        // NullPointerException at the first injection.
        assert provider != null;
        this.provider = provider;
    }

    public static MembersInjector<PayApi> create(Provider<com.wangjie.dal.request.core.http.RequestCreator> provider) {
        return new PayApiMembersInjector(provider);
    }

    @Override
    public void injectMembers(PayApi instance) {
        // A null instance is refused with a message, and the provider is not consulted.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.httpRequest = provider.get();
        }
    }

    /**
     * There is no null check on instance here, so a null one fails on the field write after
     * provider.get() has run.
     */
    public static void injectHttpRequest(PayApi instance, Provider<com.wangjie.dal.request.core.http.RequestCreator> provider) {
        instance.httpRequest = provider.get();
    }
}
