/*
 * A Dagger factory for ShortcutPresenterImpl. It passes the view from viewProvider to the
 * constructor, then runs the given members injector on the new presenter and returns it.
 */
package com.dalsaria.yoga.ui.main.shortcut;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import com.dalsaria.mvparchitecture.view.MvpView;

import javax.inject.Provider;

public final class ShortcutPresenterFactory implements Factory<ShortcutPresenterImpl> {
    private final MembersInjector<ShortcutPresenterImpl> membersInjector;
    private final Provider<MvpView> viewProvider;

    public ShortcutPresenterFactory(MembersInjector<ShortcutPresenterImpl> membersInjector, Provider<MvpView> viewProvider) {
        // Both asserts only run when assertions are enabled.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert viewProvider != null;
        this.viewProvider = viewProvider;
    }

    @Override
    public ShortcutPresenterImpl get() {
        // The constructor runs before injection, so the repository field is still null inside the
        // ShortcutPresenterImpl constructor.
        return MembersInjectors.injectMembers(
                membersInjector, new ShortcutPresenterImpl(viewProvider.get()));
    }

    public static Factory<ShortcutPresenterImpl> create(MembersInjector<ShortcutPresenterImpl> membersInjector, Provider<MvpView> viewProvider) {
        return new ShortcutPresenterFactory(membersInjector, viewProvider);
    }
}
