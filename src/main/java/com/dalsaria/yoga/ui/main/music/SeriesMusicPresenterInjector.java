/*
 * Dagger members injector for SeriesMusicPresenter. It fills the fields inherited from
 * EventReporter through EventReporterMembersInjector using the ItemRemovalApi provider, then sets
 * the repository field from the SeriesApi provider. injectMembers throws NullPointerException on a
 * null instance, and each call draws new values from both providers.
 */
package com.dalsaria.yoga.ui.main.music;

import dagger.MembersInjector;

import com.dalsaria.yoga.provider.api.ItemRemovalApi;
import com.dalsaria.yoga.provider.api.SeriesApi;
import com.dalsaria.yoga.ui.base.mvp.EventReporterMembersInjector;

import javax.inject.Provider;

public final class SeriesMusicPresenterInjector
        implements MembersInjector<SeriesMusicPresenter> {
    private final Provider<ItemRemovalApi> baseDependencyProvider;
    private final Provider<SeriesApi> repositoryProvider;

    public SeriesMusicPresenterInjector(
            Provider<ItemRemovalApi> baseDependencyProvider,
            Provider<SeriesApi> repositoryProvider) {
        assert baseDependencyProvider != null;
        this.baseDependencyProvider = baseDependencyProvider;
        assert repositoryProvider != null;
        this.repositoryProvider = repositoryProvider;
    }

    public static MembersInjector<SeriesMusicPresenter> create(
            Provider<ItemRemovalApi> baseDependencyProvider,
            Provider<SeriesApi> repositoryProvider) {
        return new SeriesMusicPresenterInjector(baseDependencyProvider, repositoryProvider);
    }

    @Override
    public void injectMembers(SeriesMusicPresenter instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The base-class field is filled before the subclass's own repository field.
        EventReporterMembersInjector.injectEventStore(instance, baseDependencyProvider);
        instance.repository = repositoryProvider.get();
    }

    /**
     * Sets only the repository field, without the null check or the base-class injection.
     */
    public static void injectRepository(
            SeriesMusicPresenter instance, Provider<SeriesApi> repositoryProvider) {
        instance.repository = repositoryProvider.get();
    }
}
