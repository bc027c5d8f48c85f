/*
 * Each call takes one presenter from the provider and writes it into the dialog's package-visible
 * field. A null dialog throws NullPointerException first.
 */
package com.dalsaria.yoga.ui.dialog;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the injected presenter field of LoginDialog from the provider.
 */
public final class LoginDialogMembersInjector implements MembersInjector<LoginDialog> {
    private final Provider<LoginPresenterImpl> presenterProvider;

    public LoginDialogMembersInjector(Provider<LoginPresenterImpl> presenterProvider) {
        // The assert runs only when the runtime has assertions enabled. Without them a null
        // provider is stored, and injectMembers later throws NullPointerException when it calls
        // get on it.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<LoginDialog> create(Provider<LoginPresenterImpl> presenterProvider) {
        return new LoginDialogMembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(LoginDialog instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.presenter = presenterProvider.get();
    }
}
