/*
 * Injects UserCenterDialog's presenter field from a provider, either through injectMembers, which
 * rejects null, or through the static injectPresenter, which does not check.
 */
package com.dalsaria.yoga.ui.dialog;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserCenterDialogMembersInjector implements MembersInjector<UserCenterDialog> {
    private final Provider<UserCenterPresenter> presenterProvider;

    public UserCenterDialogMembersInjector(Provider<UserCenterPresenter> presenterProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<UserCenterDialog> create(Provider<UserCenterPresenter> presenterProvider) {
        return new UserCenterDialogMembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(UserCenterDialog instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each call asks the provider again, so whether repeated injections share a presenter
        // depends on the provider's scope.
        instance.presenter = presenterProvider.get();
    }

    public static void injectPresenter(UserCenterDialog instance, Provider<UserCenterPresenter> presenterProvider) {
        instance.presenter = presenterProvider.get();
    }
}
