/*
 * Dagger factory for ItemRemovalApi: every get() asks ServiceModule for a new instance, which the
 * module builds as a ViewCountApi, and fails with NullPointerException on null.
 */
package com.dalsaria.yoga.di.module;

import com.dalsaria.yoga.provider.api.ItemRemovalApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ItemRemovalApiFactory implements Factory<ItemRemovalApi> {
    private final ServiceModule module;

    public ItemRemovalApiFactory(ServiceModule module) {
        // Enforced only with assertions on.
        assert module != null;
        this.module = module;
    }

    @Override
    public ItemRemovalApi get() {
        return Preconditions.checkNotNull(module.provideItemRemovalApi(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ItemRemovalApi> create(ServiceModule module) {
        return new ItemRemovalApiFactory(module);
    }
}
