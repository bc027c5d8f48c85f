/*
 * Sets BootApi's httpRequest field from a Provider, either through injectMembers on an instance or
 * through the static injectHttpRequest helper. provider.get() is called again on every injection.
 */
package com.dalsaria.yoga.provider.api2;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BootApiMembersInjector implements MembersInjector<BootApi> {
    private final Provider<com.wangjie.dal.request.core.http.RequestCreator> provider;

    public BootApiMembersInjector(Provider<com.wangjie.dal.request.core.http.RequestCreator> provider) {
        // The null check runs only when the JVM has assertions enabled; otherwise a null provider
        // fails later, at the first injection.
        assert provider != null;
        this.provider = provider;
    }

    public static MembersInjector<BootApi> create(Provider<com.wangjie.dal.request.core.http.RequestCreator> provider) {
        return new BootApiMembersInjector(provider);
    }

    @Override
    public void injectMembers(BootApi instance) {
        // A null instance is rejected with an explicit message before any field is touched.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.httpRequest = provider.get();
        }
    }

    /**
     * This does not check instance for null, so a null instance ends in a NullPointerException
     * from the field write itself.
     */
    public static void injectHttpRequest(BootApi instance, Provider<com.wangjie.dal.request.core.http.RequestCreator> provider) {
        instance.httpRequest = provider.get();
    }
}
