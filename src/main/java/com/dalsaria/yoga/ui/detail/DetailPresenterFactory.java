/*
 * Builds a DetailPresenter for dependency injection: it constructs the presenter with the view
 * taken from the provider, then lets the members injector fill its injected fields.
 */
package com.dalsaria.yoga.ui.detail;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import com.dalsaria.mvparchitecture.view.MvpView;

import javax.inject.Provider;

public final class DetailPresenterFactory implements Factory<DetailPresenter> {
    private final MembersInjector<DetailPresenter> membersInjector;

    private final Provider<MvpView> viewProvider;

    public DetailPresenterFactory(
            MembersInjector<DetailPresenter> membersInjector, Provider<MvpView> viewProvider) {
        // These checks run only when Java assertions are enabled; otherwise a null argument is
        // stored as is.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert viewProvider != null;
        this.viewProvider = viewProvider;
    }

    @Override
    public DetailPresenter get() {
        // The constructor runs first and field injection second, so the repositories are set only
        // after the view is stored.
        return MembersInjectors.injectMembers(
                membersInjector, new DetailPresenter(viewProvider.get()));
    }

    public static Factory<DetailPresenter> create(
            MembersInjector<DetailPresenter> membersInjector, Provider<MvpView> viewProvider) {
        return new DetailPresenterFactory(membersInjector, viewProvider);
    }
}
