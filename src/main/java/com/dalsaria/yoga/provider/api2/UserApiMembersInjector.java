/*
 * Sets all seven injected fields of UserApi from their providers, either together through
 * injectMembers or one at a time through the static helpers. Each provider's get() is called once
 * per injection, and whatever it returns at that moment is stored in the field.
 */
package com.dalsaria.yoga.provider.api2;

import com.dalsaria.yoga.provider.dal.db.dao.contract.UserDao;
import com.dalsaria.yoga.provider.dal.db.dao.contract.UserExpiredShowTimeDao;
import com.dalsaria.yoga.provider.dal.prefs.PrefsStore;
import com.dalsaria.yoga.provider.dal.token.TokenCache;
import com.dalsaria.yoga.provider.user.UserManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserApiMembersInjector implements MembersInjector<UserApi> {
    private final Provider<TokenCache> tokenCacheProvider;
    /**
     * Two providers share the type Provider<PrefsStore>. Only their position among the constructor
     * arguments decides which one feeds globalPrefs and which feeds userPrefs, so swapping those
     * arguments would swap the two stores without any error.
     */
    private final Provider<PrefsStore> globalPrefsProvider;
    private final Provider<PrefsStore> userPrefsProvider;
    private final Provider<UserDao> userDaoProvider;
    /**
     * Supplies the UserManager that getLocalUser, saveUser, isUserLoggedIn and hasLocalUser call
     * into.
     */
    private final Provider<UserManager> authManagerProvider;
    private final Provider<com.wangjie.dal.request.core.http.RequestCreator> httpRequestProvider;
    /**
     * Supplies the DAO behind getVtype and saveUserSession.
     */
    private final Provider<UserExpiredShowTimeDao> expiredShowTimeDaoProvider;

    /**
     * The arguments come in this order: token cache, global prefs, user prefs, user DAO, manager,
     * request creator, expired-show-time DAO. This differs from the order in which UserApi
     * declares the fields.
     */
    public UserApiMembersInjector(Provider<TokenCache> tokenCacheProvider, Provider<PrefsStore> globalPrefsProvider, Provider<PrefsStore> userPrefsProvider, Provider<UserDao> userDaoProvider, Provider<UserManager> authManagerProvider, Provider<com.wangjie.dal.request.core.http.RequestCreator> httpRequestProvider, Provider<UserExpiredShowTimeDao> expiredShowTimeDaoProvider) {
        // Each of these checks runs only with assertions enabled; with them off, a null provider
        // is stored and fails at the first injection.
        assert tokenCacheProvider != null;
        this.tokenCacheProvider = tokenCacheProvider;
        assert globalPrefsProvider != null;
        this.globalPrefsProvider = globalPrefsProvider;
        assert userPrefsProvider != null;
        this.userPrefsProvider = userPrefsProvider;
        assert userDaoProvider != null;
        this.userDaoProvider = userDaoProvider;
        assert authManagerProvider != null;
        this.authManagerProvider = authManagerProvider;
        assert httpRequestProvider != null;
        this.httpRequestProvider = httpRequestProvider;
        assert expiredShowTimeDaoProvider != null;
        this.expiredShowTimeDaoProvider = expiredShowTimeDaoProvider;
    }

    /**
     * Passes the seven providers straight on, in the same order the constructor expects.
     */
    public static MembersInjector<UserApi> create(Provider<TokenCache> tokenCacheProvider, Provider<PrefsStore> globalPrefsProvider, Provider<PrefsStore> userPrefsProvider, Provider<UserDao> userDaoProvider, Provider<UserManager> authManagerProvider, Provider<com.wangjie.dal.request.core.http.RequestCreator> httpRequestProvider, Provider<UserExpiredShowTimeDao> expiredShowTimeDaoProvider) {
        return new UserApiMembersInjector(tokenCacheProvider, globalPrefsProvider, userPrefsProvider, userDaoProvider, authManagerProvider, httpRequestProvider, expiredShowTimeDaoProvider);
    }

    @Override
    public void injectMembers(UserApi instance) {
        // A null instance is refused before any provider is called.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // Fields are set in constructor-argument order. If one provider throws, the fields
            // before it are already set and the ones after it are not.
            instance.tokenCache = tokenCacheProvider.get();
            instance.globalPrefs = globalPrefsProvider.get();
            instance.userPrefs = userPrefsProvider.get();
            instance.userDao = userDaoProvider.get();
            instance.authManager = authManagerProvider.get();
            instance.httpRequest = httpRequestProvider.get();
            instance.expiredShowTimeDao = expiredShowTimeDaoProvider.get();
        }
    }

    /**
     * The static helpers skip the null check on instance and set a single field, leaving the
     * others as they were.
     */
    public static void injectTokenCache(UserApi instance, Provider<TokenCache> provider) {
        instance.tokenCache = provider.get();
    }

    /**
     * Accepts any Provider<PrefsStore>, so the caller must pass the globally named store here.
     */
    public static void injectGlobalPrefs(UserApi instance, Provider<PrefsStore> provider) {
        instance.globalPrefs = provider.get();
    }

    /**
     * Also accepts any Provider<PrefsStore>; the caller must pass the user-named store.
     */
    public static void injectUserPrefs(UserApi instance, Provider<PrefsStore> provider) {
        instance.userPrefs = provider.get();
    }

    public static void injectUserDao(UserApi instance, Provider<UserDao> provider) {
        instance.userDao = provider.get();
    }

    public static void injectAuthManager(UserApi instance, Provider<UserManager> provider) {
        instance.authManager = provider.get();
    }

    public static void injectHttpRequest(UserApi instance, Provider<com.wangjie.dal.request.core.http.RequestCreator> provider) {
        instance.httpRequest = provider.get();
    }

    public static void injectExpiredShowTimeDao(UserApi instance, Provider<UserExpiredShowTimeDao> provider) {
        instance.expiredShowTimeDao = provider.get();
    }
}
