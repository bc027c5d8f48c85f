/*
 * Dagger factory that hands out a RequestCreator by calling RequestModule.provideRequest on every
 * get; it keeps no instance of its own.
 */
package com.dalsaria.yoga.provider.di.request;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.wangjie.dal.request.core.http.RequestCreator;

public final class RequestModuleFactory implements Factory<RequestCreator> {
    private final RequestModule module;

    public RequestModuleFactory(RequestModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public RequestCreator get() {
        return getRequest();
    }

    public RequestCreator getRequest() {
        // checkNotNull throws a NullPointerException with this message when the module returns
        // null, so a null creator never reaches the caller.
        return Preconditions.checkNotNull(module.provideRequest(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<RequestCreator> create(RequestModule module) {
        return new RequestModuleFactory(module);
    }
}
