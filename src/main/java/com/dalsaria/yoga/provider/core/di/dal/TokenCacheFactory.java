/*
 * Adapts DalModule.provideTokenCache to Dagger's Factory interface. get() calls the module each
 * time and turns a null result into a NullPointerException. DaggerDataComponent wraps the factory
 * so the module runs only once per component.
 */
package com.dalsaria.yoga.provider.core.di.dal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.dalsaria.yoga.provider.dal.token.TokenCache;

public final class TokenCacheFactory implements Factory<TokenCache> {
    private final DalModule module;

    public TokenCacheFactory(DalModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public TokenCache get() {
        return Preconditions.checkNotNull(module.provideTokenCache(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<TokenCache> create(DalModule module) {
        return new TokenCacheFactory(module);
    }

    /**
     * Calls the module directly and skips the null check done in get().
     */
    public static TokenCache proxyProvideTokenCache(DalModule instance) {
        return instance.provideTokenCache();
    }
}
