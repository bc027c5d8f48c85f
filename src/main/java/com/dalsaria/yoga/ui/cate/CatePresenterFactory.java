/*
 * get() takes a view from viewProvider and passes it to the constructor. It then lets the members
 * injector fill the injected fields and returns that same presenter. Nothing is cached, so two
 * get() calls yield two separate presenters.
 */
package com.dalsaria.yoga.ui.cate;

import com.dalsaria.mvparchitecture.view.MvpView;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Builds a new CatePresenter on every get(): the constructor runs first, then field injection.
 */
public final class CatePresenterFactory implements Factory<CatePresenter> {
    private final MembersInjector<CatePresenter> membersInjector;

    private final Provider<MvpView> viewProvider;

    public CatePresenterFactory(MembersInjector<CatePresenter> membersInjector, Provider<MvpView> viewProvider) {
        this.membersInjector = membersInjector;
        this.viewProvider = viewProvider;
    }

    @Override
    public CatePresenter get() {
        // Injection must follow construction, because the fields are set on an object that already
        // exists.
        return MembersInjectors.injectMembers(membersInjector, new CatePresenter(viewProvider.get()));
    }

    public static Factory<CatePresenter> create(MembersInjector<CatePresenter> membersInjector, Provider<MvpView> viewProvider) {
        return new CatePresenterFactory(membersInjector, viewProvider);
    }
}
