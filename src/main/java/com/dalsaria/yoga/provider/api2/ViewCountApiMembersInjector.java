/*
 * Sets ViewCountApi's httpRequest field from a RequestCreator provider, either through
 * injectMembers or through the static injectHttpRequest helper. Each call asks the provider again.
 */
package com.dalsaria.yoga.provider.api2;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ViewCountApiMembersInjector implements MembersInjector<ViewCountApi> {
    private final Provider<com.wangjie.dal.request.core.http.RequestCreator> provider;

    public ViewCountApiMembersInjector(Provider<com.wangjie.dal.request.core.http.RequestCreator> provider) {
        // Checked only when assertions are enabled; otherwise a null provider fails at the first
        // injection, not here.
        assert provider != null;
        this.provider = provider;
    }

    public static MembersInjector<ViewCountApi> create(Provider<com.wangjie.dal.request.core.http.RequestCreator> provider) {
        return new ViewCountApiMembersInjector(provider);
    }

    @Override
    public void injectMembers(ViewCountApi instance) {
        // A null instance gets a NullPointerException with a message, and the provider is not
        // called.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.httpRequest = provider.get();
        }
    }

    /**
     * There is no null check, so a null instance throws on the field write, after provider.get()
     * has already run.
     */
    public static void injectHttpRequest(ViewCountApi instance, Provider<com.wangjie.dal.request.core.http.RequestCreator> provider) {
        instance.httpRequest = provider.get();
    }
}
