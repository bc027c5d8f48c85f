/*
 * Dagger factory for OrderApi: each get() returns what ServiceModule.provideOrderApi builds, a new
 * PayApi, and throws NullPointerException on null; get() itself caches nothing.
 */
package com.dalsaria.yoga.di.module;

import com.dalsaria.yoga.provider.api.OrderApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OrderApiFactory implements Factory<OrderApi> {
    private final ServiceModule module;

    public OrderApiFactory(ServiceModule module) {
        // Enforced only with assertions on.
        assert module != null;
        this.module = module;
    }

    @Override
    public OrderApi get() {
        return Preconditions.checkNotNull(module.provideOrderApi(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<OrderApi> create(ServiceModule module) {
        return new OrderApiFactory(module);
    }
}
