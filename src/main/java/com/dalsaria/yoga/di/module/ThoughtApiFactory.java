/*
 * Dagger factory for ThoughtApi: each get() returns the PlanRequest that
 * ServiceModule.provideThoughtApi builds and throws NullPointerException on null; get() itself
 * caches nothing.
 */
package com.dalsaria.yoga.di.module;

import com.dalsaria.yoga.provider.api.ThoughtApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ThoughtApiFactory implements Factory<ThoughtApi> {
    private final ServiceModule module;

    public ThoughtApiFactory(ServiceModule module) {
        // Enforced only when assertions are enabled.
        assert module != null;
        this.module = module;
    }

    @Override
    public ThoughtApi get() {
        return Preconditions.checkNotNull(module.provideThoughtApi(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ThoughtApi> create(ServiceModule module) {
        return new ThoughtApiFactory(module);
    }
}
