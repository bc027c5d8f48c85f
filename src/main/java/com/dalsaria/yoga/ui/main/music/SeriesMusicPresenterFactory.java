package com.dalsaria.yoga.ui.main.music;

import a.a.e;
import a.a.j;
import a.g;

import com.dalsaria.mvparchitecture.viewer.MvpView;

import javax.inject.Provider;

/**
 * Each get() builds a new presenter with the view from the provider and then runs member
 * injection; nothing is cached.
 */
public final class SeriesMusicPresenterFactory implements e {
    private final g<SeriesMusicPresenter> injector;
    private final Provider<MvpView> viewProvider;

    public SeriesMusicPresenterFactory(g<SeriesMusicPresenter> injector, Provider<MvpView> viewProvider) {
        // Null arguments are caught only when assertions are enabled.
        assert injector != null;
        this.injector = injector;
        assert viewProvider != null;
        this.viewProvider = viewProvider;
    }

    public SeriesMusicPresenter newPresenter() {
        return j.a(injector, new SeriesMusicPresenter(viewProvider.get()));
    }

    public static e<SeriesMusicPresenter> create(g<SeriesMusicPresenter> membersInjector, Provider<MvpView> viewProvider) {
        return new SeriesMusicPresenterFactory(membersInjector, viewProvider);
    }

    @Override
    public Object get() {
        return newPresenter();
    }
}
