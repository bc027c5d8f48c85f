/*
 * Implements DataComponent by turning module factories into providers and handing those providers
 * to per-class members injectors. A Builder collects the modules and the required
 * ProviderComponent, and the constructor runs initialize once. After that, the accessors and
 * inject methods only delegate. Every binding except the global prefs store is wrapped in
 * DoubleCheck, so each object is created on first request and then shared for the life of this
 * component. All nine injectors share the httpRequest provider; the UserApi injector also receives
 * the token cache, both prefs stores, the user and expired-show-time DAOs and the user manager.
 */
package com.dalsaria.yoga.provider.core.di.data;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.MembersInjector;

import com.dalsaria.yoga.provider.api2.BootApi;
import com.dalsaria.yoga.provider.api2.BootApiMembersInjector;
import com.dalsaria.yoga.provider.api2.CoreApiMembersInjector;
import com.dalsaria.yoga.provider.api2.PayApi;
import com.dalsaria.yoga.provider.api2.PayApiMembersInjector;
import com.dalsaria.yoga.provider.api2.PlanApi;
import com.dalsaria.yoga.provider.api2.PlanApiMembersInjector;
import com.dalsaria.yoga.provider.api2.PlanRequest;
import com.dalsaria.yoga.provider.api2.SeriesApi;
import com.dalsaria.yoga.provider.api2.SeriesApiMembersInjector;
import com.dalsaria.yoga.provider.api2.ShortcutRequest;
import com.dalsaria.yoga.provider.api2.ShortcutRequestMembersInjector;
import com.dalsaria.yoga.provider.api2.TabListRequest;
import com.dalsaria.yoga.provider.api2.TabListRequestMembersInjector;
import com.dalsaria.yoga.provider.api2.UserApi;
import com.dalsaria.yoga.provider.api2.UserApiMembersInjector;
import com.dalsaria.yoga.provider.api2.ViewCountApi;
import com.dalsaria.yoga.provider.api2.ViewCountApiMembersInjector;
import com.dalsaria.yoga.provider.user.UserManager;
import com.dalsaria.yoga.provider.component.ProviderComponent;
import com.dalsaria.yoga.provider.core.di.dal.DalModule;
import com.dalsaria.yoga.provider.core.di.dal.TokenCacheFactory;
import com.dalsaria.yoga.provider.core.di.dao.DaoModule;
import com.dalsaria.yoga.provider.core.di.dao.UserDaoFactory;
import com.dalsaria.yoga.provider.core.di.dao.UserExpiredShowTimeDaoFactory;
import com.dalsaria.yoga.provider.core.di.dao.UserPreferenceDaoFactory;
import com.dalsaria.yoga.provider.core.di.manager.UserManagerModule;
import com.dalsaria.yoga.provider.core.di.manager.UserManagerModuleFactory;
import com.dalsaria.yoga.provider.di.prefs.UserPrefsFactory;
import com.dalsaria.yoga.provider.di.prefs.UserPrefsModule;
import com.dalsaria.yoga.provider.di.request.RequestModule;
import com.dalsaria.yoga.provider.di.request.RequestModuleFactory;
import com.dalsaria.yoga.provider.dal.db.dao.contract.UserDao;
import com.dalsaria.yoga.provider.dal.db.dao.contract.UserExpiredShowTimeDao;
import com.dalsaria.yoga.provider.dal.db.dao.contract.UserPreferenceDao;
import com.dalsaria.yoga.provider.dal.prefs.PrefsStore;
import com.dalsaria.yoga.provider.dal.token.TokenCache;
import com.wangjie.dal.request.core.http.RequestCreator;

import javax.inject.Provider;

/**
 * Each provider field is set once in initialize and never reassigned, so the injectors and
 * accessors always read the same instances.
 */
public final class DaggerDataComponent implements DataComponent {
    private Provider<UserDao> userDao;

    private Provider<UserPreferenceDao> userPreferenceDao;

    private Provider<UserManager> userManager;

    private Provider<TokenCache> tokenCache;

    private Provider<PrefsStore> globalPrefs;

    private Provider<PrefsStore> userPrefs;

    private Provider<RequestCreator> httpRequest;

    private Provider<UserExpiredShowTimeDao> userExpiredShowTimeDao;

    private MembersInjector<UserApi> userApiMembersInjector;

    private MembersInjector<TabListRequest> tabListRequestMembersInjector;

    private MembersInjector<BootApi> bootApiMembersInjector;

    private MembersInjector<SeriesApi> seriesApiMembersInjector;

    private MembersInjector<PlanApi> planApiMembersInjector;

    private MembersInjector<PlanRequest> planRequestMembersInjector;

    private MembersInjector<ViewCountApi> viewCountApiMembersInjector;

    private MembersInjector<PayApi> payApiMembersInjector;

    private MembersInjector<ShortcutRequest> shortcutRequestMembersInjector;

    /**
     * Reachable only through Builder.build, which has already filled in default modules and
     * checked that the ProviderComponent is present.
     */
    private DaggerDataComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * The providers must be assigned before the members injectors, because the injectors are
     * created from those fields. Moving an injector line above its providers would hand it null.
     * Nothing is built here: DoubleCheck defers each module call until the first get().
     */
    private void initialize(final Builder builder) {
        this.userDao = DoubleCheck.provider(UserDaoFactory.create(builder.daoModule));
        this.userPreferenceDao = DoubleCheck.provider(UserPreferenceDaoFactory.create(builder.daoModule));
        this.userManager = DoubleCheck.provider(UserManagerModuleFactory.create(builder.userManagerModule));
        // Memoization means DalModule reads the stored token only on the first get(). Later token
        // changes do not alter this component's cache; a new DataComponent is needed for that.
        this.tokenCache = DoubleCheck.provider(TokenCacheFactory.create(builder.dalModule));
        // This is the only provider not passed through DoubleCheck.provider. GlobalPrefsProvider calls
        // providerComponent.getPrefs() afresh on every get().
        this.globalPrefs = new GlobalPrefsProvider(builder.providerComponent);
        // User prefs come from UserPrefsModule, while global prefs come from the ProviderComponent
        // dependency; the two PrefsStore providers are distinct bindings.
        this.userPrefs = DoubleCheck.provider(UserPrefsFactory.create(builder.userPrefsModule));
        this.httpRequest = DoubleCheck.provider(RequestModuleFactory.create(builder.requestModule));
        this.userExpiredShowTimeDao = DoubleCheck.provider(UserExpiredShowTimeDaoFactory.create(builder.daoModule));
        // UserApi is the only target that needs more than the HTTP request creator. The argument
        // order must match UserApiMembersInjector.create's parameters, since several share the
        // PrefsStore type.
        this.userApiMembersInjector = UserApiMembersInjector.create(tokenCache, globalPrefs, userPrefs, userDao, userManager, httpRequest, userExpiredShowTimeDao);
        this.tabListRequestMembersInjector = TabListRequestMembersInjector.create(httpRequest);
        this.bootApiMembersInjector = BootApiMembersInjector.create(httpRequest);
        this.seriesApiMembersInjector = SeriesApiMembersInjector.create(httpRequest);
        this.planApiMembersInjector = PlanApiMembersInjector.create(httpRequest);
        // PlanRequest is injected through CoreApiMembersInjector rather than a
        // PlanRequest-specific injector, still fed only httpRequest.
        this.planRequestMembersInjector = CoreApiMembersInjector.create(httpRequest);
        this.viewCountApiMembersInjector = ViewCountApiMembersInjector.create(httpRequest);
        this.payApiMembersInjector = PayApiMembersInjector.create(httpRequest);
        this.shortcutRequestMembersInjector = ShortcutRequestMembersInjector.create(httpRequest);
    }

    /**
     * Each accessor goes through the DoubleCheck provider: the first call constructs the object
     * and later calls return that same instance.
     */
    @Override
    public UserDao userDao() {
        return userDao.get();
    }

    @Override
    public UserPreferenceDao userPreferenceDao() {
        return userPreferenceDao.get();
    }

    @Override
    public UserManager userManager() {
        return userManager.get();
    }

    @Override
    public TokenCache tokenCache() {
        return tokenCache.get();
    }

    /**
     * Each inject overload fills the target's fields from the shared providers. Injecting the same
     * object twice reassigns the same scoped instances.
     */
    @Override
    public void inject(SeriesApi seriesApi) {
        seriesApiMembersInjector.injectMembers(seriesApi);
    }

    @Override
    public void inject(PlanApi planApi) {
        planApiMembersInjector.injectMembers(planApi);
    }

    @Override
    public void inject(UserApi userApi) {
        userApiMembersInjector.injectMembers(userApi);
    }

    @Override
    public void inject(BootApi bootApi) {
        bootApiMembersInjector.injectMembers(bootApi);
    }

    @Override
    public void inject(PayApi payApi) {
        payApiMembersInjector.injectMembers(payApi);
    }

    @Override
    public void inject(ViewCountApi viewCountApi) {
        viewCountApiMembersInjector.injectMembers(viewCountApi);
    }

    @Override
    public void inject(TabListRequest tabListRequest) {
        tabListRequestMembersInjector.injectMembers(tabListRequest);
    }

    @Override
    public void inject(ShortcutRequest shortcutRequest) {
        shortcutRequestMembersInjector.injectMembers(shortcutRequest);
    }

    @Override
    public void inject(PlanRequest planRequest) {
        planRequestMembersInjector.injectMembers(planRequest);
    }

    /**
     * Every module is optional, and build supplies a no-argument default for any left unset. The
     * ProviderComponent has no default and must be set.
     */
    public static final class Builder {
        private RequestModule requestModule;

        private DaoModule daoModule;

        private DalModule dalModule;

        private UserPrefsModule userPrefsModule;

        private UserManagerModule userManagerModule;

        private ProviderComponent providerComponent;

        private Builder() {
        }

        /**
         * Default modules are written back into the builder fields, so calling build twice reuses
         * the same module objects but yields two components with separate scoped instances.
         */
        public DataComponent build() {
            if (requestModule == null) {
                this.requestModule = new RequestModule();
            }
            if (daoModule == null) {
                this.daoModule = new DaoModule();
            }
            if (dalModule == null) {
                this.dalModule = new DalModule();
            }
            if (userPrefsModule == null) {
                this.userPrefsModule = new UserPrefsModule();
            }
            if (userManagerModule == null) {
                this.userManagerModule = new UserManagerModule();
            }
            // Without the dependency there is no source for the global prefs binding, so build
            // fails fast with IllegalStateException.
            if (providerComponent == null) {
                throw new IllegalStateException(ProviderComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerDataComponent(this);
        }

        /**
         * Each setter rejects null at once with NullPointerException instead of letting build
         * substitute a default, and returns the builder for chaining.
         */
        public Builder requestModule(RequestModule requestModule) {
            this.requestModule = Preconditions.checkNotNull(requestModule);
            return this;
        }

        public Builder daoModule(DaoModule daoModule) {
            this.daoModule = Preconditions.checkNotNull(daoModule);
            return this;
        }

        public Builder dalModule(DalModule dalModule) {
            this.dalModule = Preconditions.checkNotNull(dalModule);
            return this;
        }

        public Builder userPrefsModule(UserPrefsModule userPrefsModule) {
            this.userPrefsModule = Preconditions.checkNotNull(userPrefsModule);
            return this;
        }

        public Builder userManagerModule(UserManagerModule userManagerModule) {
            this.userManagerModule = Preconditions.checkNotNull(userManagerModule);
            return this;
        }

        /**
         * Required before build; the component keeps this reference for the life of
         * GlobalPrefsProvider.
         */
        public Builder providerComponent(ProviderComponent providerComponent) {
            this.providerComponent = Preconditions.checkNotNull(providerComponent);
            return this;
        }
    }

    /**
     * Bridges the ProviderComponent's getPrefs method into a Provider, so the UserApi injector can
     * treat it like any other binding.
     */
    private static class GlobalPrefsProvider implements Provider<PrefsStore> {
        private final ProviderComponent providerComponent;

        GlobalPrefsProvider(ProviderComponent providerComponent) {
            this.providerComponent = providerComponent;
        }

        @Override
        public PrefsStore get() {
            // A null from the dependency surfaces here as NullPointerException at injection time,
            // not when the builder runs.
            return Preconditions.checkNotNull(providerComponent.getPrefs(), "Cannot return null from a non-@Nullable component method");
        }
    }
}
