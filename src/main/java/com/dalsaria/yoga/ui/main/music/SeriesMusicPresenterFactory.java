/*
 * Dagger factory that builds a SeriesMusicPresenter. newPresenter calls the constructor with the
 * view from viewProvider, then runs the members injector to fill the injected fields. Because of
 * that order, the repository field is still null while the constructor runs. get() returns a new
 * presenter on every call.
 */
package com.dalsaria.yoga.ui.main.music;

import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.MembersInjector;

import com.dalsaria.mvparchitecture.view.MvpView;

import javax.inject.Provider;

public final class SeriesMusicPresenterFactory implements Factory {
    private final MembersInjector<SeriesMusicPresenter> injector;
    private final Provider<MvpView> viewProvider;

    public SeriesMusicPresenterFactory(MembersInjector<SeriesMusicPresenter> injector, Provider<MvpView> viewProvider) {
        assert injector != null;
        this.injector = injector;
        assert viewProvider != null;
        this.viewProvider = viewProvider;
    }

    public SeriesMusicPresenter newPresenter() {
        // The constructor runs first with the provided view, and the injected fields are filled
        // only afterwards.
        return MembersInjectors.injectMembers(injector, new SeriesMusicPresenter(viewProvider.get()));
    }

    public static Factory<SeriesMusicPresenter> create(MembersInjector<SeriesMusicPresenter> membersInjector, Provider<MvpView> viewProvider) {
        return new SeriesMusicPresenterFactory(membersInjector, viewProvider);
    }

    @Override
    public Object get() {
        return newPresenter();
    }
}
