/*
 * Dagger-style member injector for ThoughtDetailPresenter. It holds four providers and, per
 * injectMembers call, writes the EventReporter event store through the base injector, then the
 * presenter's settingsStore, userRepository and detailRepository fields. The fields are written
 * directly, so they must stay package-visible and in this package.
 */
package com.dalsaria.yoga.ui.thought;

import dagger.MembersInjector;

import com.dalsaria.yoga.provider.api.AppSettingsStore;
import com.dalsaria.yoga.provider.api.ItemRemovalApi;
import com.dalsaria.yoga.provider.api.ThoughtApi;
import com.dalsaria.yoga.provider.api.UserApi;
import com.dalsaria.yoga.ui.base.mvp.EventReporterMembersInjector;

import javax.inject.Provider;

/**
 * Fills the EventReporter base member, then the settings store, the user repository and the
 * thought repository of ThoughtDetailPresenter.
 */
public final class ThoughtDetailPresenterInjector implements MembersInjector<ThoughtDetailPresenter> {
    private final Provider<ItemRemovalApi> baseDependencyProvider;
    private final Provider<AppSettingsStore> settingsStoreProvider;
    private final Provider<UserApi> userRepositoryProvider;
    private final Provider<ThoughtApi> detailRepositoryProvider;

    public ThoughtDetailPresenterInjector(
            Provider<ItemRemovalApi> baseDependencyProvider,
            Provider<AppSettingsStore> settingsStoreProvider,
            Provider<UserApi> userRepositoryProvider,
            Provider<ThoughtApi> detailRepositoryProvider) {
        // Each assert guards its provider only when the JVM runs with assertions enabled; without
        // them a null provider surfaces at injection time.
        assert baseDependencyProvider != null;
        this.baseDependencyProvider = baseDependencyProvider;
        assert settingsStoreProvider != null;
        this.settingsStoreProvider = settingsStoreProvider;
        assert userRepositoryProvider != null;
        this.userRepositoryProvider = userRepositoryProvider;
        assert detailRepositoryProvider != null;
        this.detailRepositoryProvider = detailRepositoryProvider;
    }

    public static MembersInjector<ThoughtDetailPresenter> create(
            Provider<ItemRemovalApi> baseDependencyProvider,
            Provider<AppSettingsStore> settingsStoreProvider,
            Provider<UserApi> userRepositoryProvider,
            Provider<ThoughtApi> detailRepositoryProvider) {
        return new ThoughtDetailPresenterInjector(
                baseDependencyProvider, settingsStoreProvider, userRepositoryProvider, detailRepositoryProvider);
    }

    @Override
    public void injectMembers(ThoughtDetailPresenter instance) {
        // A null instance is rejected before any provider is asked.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The base class member comes first, then the presenter's own fields; each get() is a
        // separate call, so scoping decides whether instances are shared.
        EventReporterMembersInjector.injectEventStore(instance, baseDependencyProvider);
        instance.settingsStore = settingsStoreProvider.get();
        instance.userRepository = userRepositoryProvider.get();
        instance.detailRepository = detailRepositoryProvider.get();
    }
}
