/*
 * Builds UserCenterPresenter for injection by constructing it with the provided view and then
 * running the members injector, which sets the repositories and the inherited event store.
 */
package com.dalsaria.yoga.ui.dialog;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import com.dalsaria.mvparchitecture.view.MvpView;

import javax.inject.Provider;

public final class UserCenterPresenterFactory implements Factory<UserCenterPresenter> {
    private final MembersInjector<UserCenterPresenter> membersInjector;

    private final Provider<MvpView> viewProvider;

    public UserCenterPresenterFactory(
            MembersInjector<UserCenterPresenter> membersInjector, Provider<MvpView> viewProvider) {
        // Assertions only run when enabled in the JVM, so a null provider may otherwise pass
        // through.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert viewProvider != null;
        this.viewProvider = viewProvider;
    }

    @Override
    public UserCenterPresenter get() {
        // Field injection happens after construction, so the constructor only stores the view.
        return MembersInjectors.injectMembers(
                membersInjector, new UserCenterPresenter(viewProvider.get()));
    }

    public static Factory<UserCenterPresenter> create(
            MembersInjector<UserCenterPresenter> membersInjector, Provider<MvpView> viewProvider) {
        return new UserCenterPresenterFactory(membersInjector, viewProvider);
    }
}
