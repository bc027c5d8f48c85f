/*
 * get() draws a view and constructs the presenter with it. It then hands the presenter to the
 * members injector, which fills its fields and returns the same object. create() is a static
 * shortcut for the constructor.
 */
package com.dalsaria.yoga.ui.dialog;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import com.dalsaria.mvparchitecture.view.MvpView;

import javax.inject.Provider;

/**
 * Builds a new presenter on every get(): the constructor runs first, then field injection.
 */
public final class LoginPresenterFactory implements Factory<LoginPresenterImpl> {
    private final MembersInjector<LoginPresenterImpl> membersInjector;

    private final Provider<MvpView> viewProvider;

    public LoginPresenterFactory(
            MembersInjector<LoginPresenterImpl> membersInjector, Provider<MvpView> viewProvider) {
        // These asserts check only when assertions are enabled. Without them a null is stored, and
        // get() throws NullPointerException when it uses it.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert viewProvider != null;
        this.viewProvider = viewProvider;
    }

    @Override
    public LoginPresenterImpl get() {
        return MembersInjectors.injectMembers(
                membersInjector, new LoginPresenterImpl(viewProvider.get()));
    }

    public static Factory<LoginPresenterImpl> create(
            MembersInjector<LoginPresenterImpl> membersInjector, Provider<MvpView> viewProvider) {
        return new LoginPresenterFactory(membersInjector, viewProvider);
    }
}
