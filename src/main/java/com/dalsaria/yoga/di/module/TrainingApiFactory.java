/*
 * Dagger factory for TrainingApi: each get() returns the PlanApi that
 * ServiceModule.provideTrainingApi builds, not a PlanRequest, and throws NullPointerException on
 * null; get() caches nothing.
 */
package com.dalsaria.yoga.di.module;

import com.dalsaria.yoga.provider.api.TrainingApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TrainingApiFactory implements Factory<TrainingApi> {
    private final ServiceModule module;

    public TrainingApiFactory(ServiceModule module) {
        // Enforced only when assertions are enabled.
        assert module != null;
        this.module = module;
    }

    @Override
    public TrainingApi get() {
        return Preconditions.checkNotNull(module.provideTrainingApi(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<TrainingApi> create(ServiceModule module) {
        return new TrainingApiFactory(module);
    }
}
