/*
 * A Dagger members injector for ShortcutDialog that sets the dialog's package-visible presenter
 * field from a provider. It can be used through an instance or through the static injectPresenter.
 */
package com.dalsaria.yoga.ui.main.shortcut;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShortcutDialogMembersInjector implements MembersInjector<ShortcutDialog> {
    private final Provider<ShortcutPresenterImpl> presenterProvider;

    public ShortcutDialogMembersInjector(Provider<ShortcutPresenterImpl> presenterProvider) {
        // The assert only checks this when assertions are enabled.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<ShortcutDialog> create(Provider<ShortcutPresenterImpl> presenterProvider) {
        return new ShortcutDialogMembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(ShortcutDialog instance) {
        // A null dialog is rejected with a NullPointerException, while the static injectPresenter
        // below has no such check.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.presenter = presenterProvider.get();
    }

    public static void injectPresenter(ShortcutDialog instance, Provider<ShortcutPresenterImpl> presenterProvider) {
        instance.presenter = presenterProvider.get();
    }
}
