/*
 * Fills the presenter field of a BuyMemberDialog from a Provider. injectMembers rejects a null
 * dialog and asks the provider each time it runs. The static injectPresenter does the same
 * assignment without the null check, and create wraps a provider in a new injector.
 */
package com.dalsaria.yoga.ui.member;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class BuyMemberDialogMembersInjector implements MembersInjector<BuyMemberDialog> {
    private final Provider<BuyPresenter> presenterProvider;

    public BuyMemberDialogMembersInjector(Provider<BuyPresenter> presenterProvider) {
        // The assert only takes effect when the JVM runs with assertions enabled.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(BuyMemberDialog instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.presenter = presenterProvider.get();
    }

    public static void injectPresenter(BuyMemberDialog instance, Provider<BuyPresenter> presenterProvider) {
        instance.presenter = presenterProvider.get();
    }

    public static MembersInjector<BuyMemberDialog> create(Provider<BuyPresenter> presenterProvider) {
        return new BuyMemberDialogMembersInjector(presenterProvider);
    }
}
