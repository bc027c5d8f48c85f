package com.dalsaria.yoga.provider.core.di.dal;

import a.a.e;
import a.a.k;

import com.dalsaria.yoga.provider.dal.token.TokenCache;

public final class TokenCacheFactory implements e<TokenCache> {
    private final DalModule module;

    public TokenCacheFactory(DalModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public TokenCache get() {
        return k.a(module.provideTokenCache(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static e<TokenCache> create(DalModule module) {
        return new TokenCacheFactory(module);
    }

    /**
     * provideTokenCache is package-private, so this is the route for callers in other packages. It
     * calls the module directly, bypassing get().
     */
    public static TokenCache proxyProvideTokenCache(DalModule instance) {
        return instance.provideTokenCache();
    }
}
