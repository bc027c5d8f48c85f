/*
 * Sets SeriesApi's httpRequest field from a RequestCreator provider, either through injectMembers
 * or through the static injectHttpRequest helper. Every call asks the provider again.
 */
package com.dalsaria.yoga.provider.api2;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SeriesApiMembersInjector implements MembersInjector<SeriesApi> {
    private final Provider<com.wangjie.dal.request.core.http.RequestCreator> provider;

    public SeriesApiMembersInjector(Provider<com.wangjie.dal.request.core.http.RequestCreator> provider) {
        // Checked only when assertions are enabled; with them off, a null provider fails at the
        // first injection.
        assert provider != null;
        this.provider = provider;
    }

    public static MembersInjector<SeriesApi> create(Provider<com.wangjie.dal.request.core.http.RequestCreator> provider) {
        return new SeriesApiMembersInjector(provider);
    }

    @Override
    public void injectMembers(SeriesApi instance) {
        // A null instance is rejected with a message before any provider call.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.httpRequest = provider.get();
        }
    }

    /**
     * There is no null check, so a null instance throws on the field write after provider.get()
     * has run.
     */
    public static void injectHttpRequest(SeriesApi instance, Provider<com.wangjie.dal.request.core.http.RequestCreator> provider) {
        instance.httpRequest = provider.get();
    }
}
