/*
 * Dagger factory for UserApi: each get() returns a new provider.api2.UserApi from ServiceModule
 * and throws NullPointerException on null; get() itself caches nothing.
 */
package com.dalsaria.yoga.di.module;

import com.dalsaria.yoga.provider.api.UserApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserApiFactory implements Factory<UserApi> {
    private final ServiceModule module;

    public UserApiFactory(ServiceModule module) {
        // Enforced only when assertions are enabled.
        assert module != null;
        this.module = module;
    }

    @Override
    public UserApi get() {
        return Preconditions.checkNotNull(module.provideUserApi(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<UserApi> create(ServiceModule module) {
        return new UserApiFactory(module);
    }
}
