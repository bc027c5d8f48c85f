/*
 * Builds SplashPresenter instances for Dagger. get constructs a presenter with the view from
 * viewProvider, then runs the members injector over it, so its injected fields are filled before
 * it is returned. create is a static shortcut to the constructor.
 */
package com.dalsaria.yoga.ui.splash;

import com.dalsaria.mvparchitecture.view.MvpView;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class SplashPresenterFactory implements Factory<SplashPresenter> {

    private final MembersInjector<SplashPresenter> membersInjector;
    private final Provider<MvpView> viewProvider;

    public SplashPresenterFactory(MembersInjector<SplashPresenter> membersInjector, Provider<MvpView> viewProvider) {
        // These asserts only take effect when the JVM runs with assertions enabled.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert viewProvider != null;
        this.viewProvider = viewProvider;
    }

    @Override
    public SplashPresenter get() {
        // Each get makes a new presenter from a view taken from the provider at that moment.
        return MembersInjectors.injectMembers(membersInjector, new SplashPresenter(viewProvider.get()));
    }

    public static Factory<SplashPresenter> create(MembersInjector<SplashPresenter> membersInjector,
                                                  Provider<MvpView> viewProvider) {
        return new SplashPresenterFactory(membersInjector, viewProvider);
    }
}
