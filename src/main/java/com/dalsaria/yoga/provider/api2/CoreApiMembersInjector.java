/*
 * Sets the request field of PlanRequest from a RequestCreator provider, either through
 * injectMembers or through the static injectHttpRequest helper. provider.get() is called on each
 * injection.
 */
package com.dalsaria.yoga.provider.api2;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CoreApiMembersInjector implements MembersInjector<PlanRequest> {
    private final Provider<com.wangjie.dal.request.core.http.RequestCreator> provider;

    public CoreApiMembersInjector(Provider<com.wangjie.dal.request.core.http.RequestCreator> provider) {
        // Checked only when assertions are enabled; with them off, a null provider fails at the
        // first injection instead.
        assert provider != null;
        this.provider = provider;
    }

    public static MembersInjector<PlanRequest> create(Provider<com.wangjie.dal.request.core.http.RequestCreator> provider) {
        return new CoreApiMembersInjector(provider);
    }

    @Override
    public void injectMembers(PlanRequest instance) {
        // A null instance gets a NullPointerException with a message before provider.get() is ever
        // called.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.request = provider.get();
        }
    }

    /**
     * With no null check here, a null instance fails on the field write, and the provider is still
     * asked first.
     */
    public static void injectHttpRequest(PlanRequest instance, Provider<com.wangjie.dal.request.core.http.RequestCreator> provider) {
        instance.request = provider.get();
    }
}
