/*
 * Dagger factory for BootApi: get() calls ServiceModule.provideBootApi each time, with no caching
 * of its own, and throws NullPointerException if that returns null.
 */
package com.dalsaria.yoga.di.module;

import com.dalsaria.yoga.provider.api.BootApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BootApiFactory implements Factory<BootApi> {
    private final ServiceModule module;

    public BootApiFactory(ServiceModule module) {
        // Checked only when assertions are enabled.
        assert module != null;
        this.module = module;
    }

    @Override
    public BootApi get() {
        return Preconditions.checkNotNull(module.provideBootApi(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<BootApi> create(ServiceModule module) {
        return new BootApiFactory(module);
    }
}
