/*
 * Sets the presenter field of a MoreDetailView from a Provider of MorePresenter, in the form of a
 * Dagger MembersInjector. Both injectMembers and the static injectPresenter pull a value from the
 * provider on each call. Only injectMembers checks for a null target.
 */
package com.dalsaria.yoga.ui.more.detail;

import dagger.MembersInjector;

import com.dalsaria.yoga.ui.more.MorePresenter;

import javax.inject.Provider;

public final class MorePresenterMembersInjector implements MembersInjector<MoreDetailView> {
    private final Provider<MorePresenter> presenterProvider;

    public MorePresenterMembersInjector(Provider<MorePresenter> presenterProvider) {
        // The assert runs only when the JVM has assertions enabled, so a null provider otherwise
        // passes and fails later in get().
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<MoreDetailView> create(Provider<MorePresenter> presenterProvider) {
        return new MorePresenterMembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(MoreDetailView instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.presenter = presenterProvider.get();
    }

    public static void injectPresenter(MoreDetailView instance, Provider<MorePresenter> presenterProvider) {
        instance.presenter = presenterProvider.get();
    }
}
