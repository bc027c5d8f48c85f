/*
 * Dagger factory for ShortcutApi: each get() returns the ShortcutRequest that
 * ServiceModule.provideShortcutApi builds and throws NullPointerException on null; get() itself
 * caches nothing.
 */
package com.dalsaria.yoga.di.module;

import com.dalsaria.yoga.provider.api.ShortcutApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ShortcutApiFactory implements Factory<ShortcutApi> {
    private final ServiceModule module;

    public ShortcutApiFactory(ServiceModule module) {
        // Enforced only when assertions are enabled.
        assert module != null;
        this.module = module;
    }

    @Override
    public ShortcutApi get() {
        return Preconditions.checkNotNull(module.provideShortcutApi(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ShortcutApi> create(ServiceModule module) {
        return new ShortcutApiFactory(module);
    }
}
