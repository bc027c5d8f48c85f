/*
 * Dagger-style member injector for LoginPresenterImpl. It keeps the event store and user API
 * providers, then on each injectMembers call writes the inherited event store and the userApi
 * field from them.
 */
package com.dalsaria.yoga.ui.dialog;

import dagger.MembersInjector;
import com.dalsaria.yoga.provider.api.AppSettingsStore;
import com.dalsaria.yoga.provider.api.ItemRemovalApi;
import com.dalsaria.yoga.provider.api.UserApi;
import com.dalsaria.yoga.ui.base.mvp.EventReporterMembersInjector;

import javax.inject.Provider;

/**
 * Fills the fields of LoginPresenterImpl, including the event store it inherits from
 * EventReporter.
 */
public final class LoginPresenterMembersInjector implements MembersInjector<LoginPresenterImpl> {
    private final Provider<ItemRemovalApi> eventStoreProvider;
    private final Provider<UserApi> userApiProvider;

    /**
     * Takes the same providers as the user center presenter's injector; the presenter reads no
     * settings, so the settings store is not kept.
     */
    public LoginPresenterMembersInjector(
            Provider<ItemRemovalApi> eventStoreProvider, Provider<AppSettingsStore> settingsStoreProvider, Provider<UserApi> userApiProvider) {
        // These assert checks run only when the JVM has assertions enabled; otherwise a null
        // provider is stored and fails later at get().
        assert eventStoreProvider != null;
        this.eventStoreProvider = eventStoreProvider;
        assert userApiProvider != null;
        this.userApiProvider = userApiProvider;
    }

    public static MembersInjector<LoginPresenterImpl> create(
            Provider<ItemRemovalApi> eventStoreProvider,
            Provider<AppSettingsStore> settingsStoreProvider,
            Provider<UserApi> userApiProvider) {
        return new LoginPresenterMembersInjector(eventStoreProvider, settingsStoreProvider, userApiProvider);
    }

    @Override
    public void injectMembers(LoginPresenterImpl instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The inherited event store is filled first through EventReporter's injector; userApi is
        // package-visible, so it is written directly.
        EventReporterMembersInjector.injectEventStore(instance, eventStoreProvider);
        instance.userApi = userApiProvider.get();
    }
}
