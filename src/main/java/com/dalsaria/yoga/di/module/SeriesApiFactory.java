/*
 * Dagger factory for SeriesApi: each get() returns a new provider.api2.SeriesApi from
 * ServiceModule and throws NullPointerException if the module returns null; get() itself caches
 * nothing.
 */
package com.dalsaria.yoga.di.module;

import com.dalsaria.yoga.provider.api.SeriesApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SeriesApiFactory implements Factory<SeriesApi> {
    private final ServiceModule module;

    public SeriesApiFactory(ServiceModule module) {
        // Enforced only with assertions on.
        assert module != null;
        this.module = module;
    }

    @Override
    public SeriesApi get() {
        return Preconditions.checkNotNull(module.provideSeriesApi(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<SeriesApi> create(ServiceModule module) {
        return new SeriesApiFactory(module);
    }
}
