/*
 * Fills a SplashPresenter's injected dependencies from five Providers. injectMembers rejects a
 * null instance and passes the event-store provider to EventReporterMembersInjector for the field
 * declared in the base class. It then assigns the boot, settings, user and tab fields, asking each
 * provider for a value at injection time. The static inject methods each set one field without the
 * null check, and create builds an injector from the same five providers in constructor order.
 */
package com.dalsaria.yoga.ui.splash;

import com.dalsaria.yoga.provider.api.AppSettingsStore;
import com.dalsaria.yoga.provider.api.BootApi;
import com.dalsaria.yoga.provider.api.ItemRemovalApi;
import com.dalsaria.yoga.provider.api.MainTabApi;
import com.dalsaria.yoga.provider.api.UserApi;
import com.dalsaria.yoga.ui.base.mvp.EventReporterMembersInjector;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class SplashPresenterMembersInjector implements MembersInjector<SplashPresenter> {
    /**
     * Passed on to the base EventReporter's injector and not read anywhere else in this class.
     */
    private final Provider<ItemRemovalApi> eventStoreProvider;
    private final Provider<BootApi> bootInfoRepositoryProvider;
    private final Provider<AppSettingsStore> settingsStoreProvider;
    private final Provider<UserApi> userStoreProvider;
    private final Provider<MainTabApi> tabStoreProvider;

    /**
     * The five parameters are Providers of different types, so swapping two of them fails to
     * compile instead of wiring the wrong dependency.
     */
    public SplashPresenterMembersInjector(
            Provider<ItemRemovalApi> eventStoreProvider,
            Provider<BootApi> bootInfoRepositoryProvider,
            Provider<AppSettingsStore> settingsStoreProvider,
            Provider<UserApi> userStoreProvider,
            Provider<MainTabApi> tabStoreProvider) {
        assert eventStoreProvider != null;
        this.eventStoreProvider = eventStoreProvider;
        assert bootInfoRepositoryProvider != null;
        this.bootInfoRepositoryProvider = bootInfoRepositoryProvider;
        assert settingsStoreProvider != null;
        this.settingsStoreProvider = settingsStoreProvider;
        assert userStoreProvider != null;
        this.userStoreProvider = userStoreProvider;
        assert tabStoreProvider != null;
        this.tabStoreProvider = tabStoreProvider;
    }

    @Override
    public void injectMembers(SplashPresenter instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The base class's field is filled first, through its own injector, before this class's
        // four fields.
        EventReporterMembersInjector.injectEventStore(instance, eventStoreProvider);
        instance.bootInfoRepository = bootInfoRepositoryProvider.get();
        instance.settingsStore = settingsStoreProvider.get();
        instance.userStore = userStoreProvider.get();
        instance.tabStore = tabStoreProvider.get();
    }

    /**
     * Sets one field on its own. This class has no static counterpart for the event store.
     */
    public static void injectBootInfoRepository(SplashPresenter instance, Provider<BootApi> bootInfoRepositoryProvider) {
        instance.bootInfoRepository = bootInfoRepositoryProvider.get();
    }

    public static void injectSettingsStore(SplashPresenter instance, Provider<AppSettingsStore> settingsStoreProvider) {
        instance.settingsStore = settingsStoreProvider.get();
    }

    public static void injectUserStore(SplashPresenter instance, Provider<UserApi> userStoreProvider) {
        instance.userStore = userStoreProvider.get();
    }

    public static void injectTabStore(SplashPresenter instance, Provider<MainTabApi> tabStoreProvider) {
        instance.tabStore = tabStoreProvider.get();
    }

    /**
     * Takes the providers in the same order as the constructor and returns a new injector each
     * time.
     */
    public static MembersInjector<SplashPresenter> create(
            Provider<ItemRemovalApi> eventStoreProvider,
            Provider<BootApi> bootInfoRepositoryProvider,
            Provider<AppSettingsStore> settingsStoreProvider,
            Provider<UserApi> userStoreProvider,
            Provider<MainTabApi> tabStoreProvider) {
        return new SplashPresenterMembersInjector(
                eventStoreProvider,
                bootInfoRepositoryProvider,
                settingsStoreProvider,
                userStoreProvider,
                tabStoreProvider);
    }
}
