/*
 * Dagger factory for MainTabApi: each get() calls ServiceModule.provideMainTabApi, which builds a
 * TabListRequest, and throws NullPointerException if null comes back; nothing is cached here.
 */
package com.dalsaria.yoga.di.module;

import com.dalsaria.yoga.provider.api.MainTabApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainTabApiFactory implements Factory<MainTabApi> {
    private final ServiceModule module;

    public MainTabApiFactory(ServiceModule module) {
        // Enforced only with assertions on.
        assert module != null;
        this.module = module;
    }

    @Override
    public MainTabApi get() {
        return Preconditions.checkNotNull(module.provideMainTabApi(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<MainTabApi> create(ServiceModule module) {
        return new MainTabApiFactory(module);
    }
}
