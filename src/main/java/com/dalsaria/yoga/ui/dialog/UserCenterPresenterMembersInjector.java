/*
 * Fills UserCenterPresenter's injected fields: the event store declared by EventReporter through
 * its own injector, both AppSettingsStore fields from one provider, and the UserApi. injectMembers
 * sets them all at once; the static methods set one field each and skip the null check.
 */
package com.dalsaria.yoga.ui.dialog;

import dagger.MembersInjector;
import com.dalsaria.yoga.provider.api.AppSettingsStore;
import com.dalsaria.yoga.provider.api.ItemRemovalApi;
import com.dalsaria.yoga.provider.api.UserApi;
import com.dalsaria.yoga.ui.base.mvp.EventReporterMembersInjector;

import javax.inject.Provider;

public final class UserCenterPresenterMembersInjector implements MembersInjector<UserCenterPresenter> {
    /**
     * Feeds the event store inherited from EventReporter.
     */
    private final Provider<ItemRemovalApi> eventStoreProvider;
    /**
     * A single provider is used for both playerRepository and localRepository.
     */
    private final Provider<AppSettingsStore> playerRepositoryProvider;
    private final Provider<UserApi> userRepositoryProvider;
    public UserCenterPresenterMembersInjector(
            Provider<ItemRemovalApi> eventStoreProvider, Provider<AppSettingsStore> playerRepositoryProvider, Provider<UserApi> userRepositoryProvider
    ) {
        assert eventStoreProvider != null;
        this.eventStoreProvider = eventStoreProvider;
        assert playerRepositoryProvider != null;
        this.playerRepositoryProvider = playerRepositoryProvider;
        assert userRepositoryProvider!= null;
        this.userRepositoryProvider = userRepositoryProvider;
    }

    public static MembersInjector<UserCenterPresenter> create(
            Provider<ItemRemovalApi> eventStoreProvider,
            Provider<AppSettingsStore> playerRepositoryProvider,
            Provider<UserApi> userRepositoryProvider) {
        return new UserCenterPresenterMembersInjector(
                eventStoreProvider, playerRepositoryProvider,userRepositoryProvider);
    }

    @Override
    public void injectMembers(UserCenterPresenter instance) {
        // A null instance is rejected with NullPointerException before any field is touched.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The base class field is set first, through EventReporter's members injector.
        EventReporterMembersInjector.injectEventStore(instance, eventStoreProvider);
        // get() is called twice, so the two fields hold the same store only if the provider
        // returns one instance.
        instance.playerRepository = playerRepositoryProvider.get();
        instance.localRepository = playerRepositoryProvider.get();
        instance.userRepository = userRepositoryProvider.get();
    }

    public static void injectPlayerRepository(
            UserCenterPresenter instance, Provider<AppSettingsStore> playerRepositoryProvider) {
        instance.playerRepository = playerRepositoryProvider.get();
    }

    /**
     * Uses the player store provider type as well, matching how injectMembers fills this field.
     */
    public static void injectLocalRepository(
            UserCenterPresenter instance, Provider<AppSettingsStore> playerRepositoryProvider) {
        instance.localRepository = playerRepositoryProvider.get();
    }

    public static void injectUserRepository(
            UserCenterPresenter instance, Provider<UserApi> userRepositoryProvider) {
        instance.userRepository = userRepositoryProvider.get();
    }
}
