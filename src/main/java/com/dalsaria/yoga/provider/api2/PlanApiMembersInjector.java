/*
 * Sets PlanApi's httpRequest field from a Provider, through injectMembers or through the static
 * injectHttpRequest helper. Each injection calls provider.get() again.
 */
package com.dalsaria.yoga.provider.api2;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PlanApiMembersInjector implements MembersInjector<PlanApi> {
    private final Provider<com.wangjie.dal.request.core.http.RequestCreator> provider;

    public PlanApiMembersInjector(Provider<com.wangjie.dal.request.core.http.RequestCreator> provider) {
        // Enforced only when assertions are enabled; with them off, a null provider fails at the
        // first injection.
        assert provider != null;
        this.provider = provider;
    }

    public static MembersInjector<PlanApi> create(Provider<com.wangjie.dal.request.core.http.RequestCreator> provider) {
        return new PlanApiMembersInjector(provider);
    }

    @Override
    public void injectMembers(PlanApi instance) {
        // A null instance gets an explicit NullPointerException before the provider is asked.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.httpRequest = provider.get();
        }
    }

    /**
     * Without a null check, a null instance fails on the assignment, after provider.get() has
     * already run.
     */
    public static void injectHttpRequest(PlanApi instance, Provider<com.wangjie.dal.request.core.http.RequestCreator> provider) {
        instance.httpRequest = provider.get();
    }
}
