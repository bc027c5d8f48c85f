/*
 * Supplies the user-scoped token cache. It reads the stored global user token from the prefs
 * exposed by AppProvider's provider component, passes it through withDebugSuffix, hashes the
 * result and builds a TokenCacheImpl from that hash.
 */
package com.dalsaria.yoga.provider.core.di.dal;

import dagger.Module;
import dagger.Provides;

import com.dalsaria.yoga.provider.app.AppProvider;
import com.dalsaria.yoga.provider.di.scope.UserScope;
import com.dalsaria.yoga.provider.dal.token.TokenCache;
import com.dalsaria.yoga.provider.dal.token.TokenCacheImpl;
import com.dalsaria.yoga.provider.dal.util.HashUtils;

@Module
@UserScope
public class DalModule {

    @Provides
    @UserScope
    TokenCache provideTokenCache() {
        // the cache is built from a hash of the stored global user token
        String token = AppProvider.getInstance().providerComponent.getPrefs().getString("PREFS_GLOBAL_USER_TOKEN", "not_login_token");
        // When no token is stored, the default string is used, so a cache is still built. The
        // suffixed string, not the raw token, is what gets hashed.
        return new TokenCacheImpl(HashUtils.hash(AppProvider.getInstance().withDebugSuffix(token)));
    }
}
