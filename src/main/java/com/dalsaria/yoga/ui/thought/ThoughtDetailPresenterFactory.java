/*
 * Dagger factory for ThoughtDetailPresenter. Each get() builds a new presenter from the provided
 * MvpView, then hands it to membersInjector to fill the injected fields (settings store and user
 * and thought repositories). No instance is cached.
 */
package com.dalsaria.yoga.ui.thought;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import com.dalsaria.mvparchitecture.view.MvpView;

import javax.inject.Provider;

public final class ThoughtDetailPresenterFactory implements Factory<ThoughtDetailPresenter> {
    private final MembersInjector<ThoughtDetailPresenter> membersInjector;

    private final Provider<MvpView> viewProvider;

    @Override
    public ThoughtDetailPresenter get() {
        return newInstance();
    }

    public ThoughtDetailPresenterFactory(
            MembersInjector<ThoughtDetailPresenter> membersInjector, Provider<MvpView> viewProvider) {
        // The asserts run only when the JVM has assertions enabled.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert viewProvider != null;
        this.viewProvider = viewProvider;
    }

    public ThoughtDetailPresenter newInstance() {
        // Constructor injection runs first and member injection second, so the injected repository
        // fields are still null inside the presenter's constructor.
        return MembersInjectors.injectMembers(
                membersInjector, new ThoughtDetailPresenter(viewProvider.get()));
    }

    public static Factory<ThoughtDetailPresenter> create(
            MembersInjector<ThoughtDetailPresenter> membersInjector, Provider<MvpView> viewProvider) {
        return new ThoughtDetailPresenterFactory(membersInjector, viewProvider);
    }
}
