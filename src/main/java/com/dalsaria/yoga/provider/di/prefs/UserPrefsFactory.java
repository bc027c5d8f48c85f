/*
 * Dagger factory that hands out the per-user PrefsStore by calling
 * UserPrefsModule.provideUserPrefs on every get; it keeps no instance of its own.
 */
package com.dalsaria.yoga.provider.di.prefs;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.dalsaria.yoga.provider.dal.prefs.PrefsStore;

public final class UserPrefsFactory implements Factory<PrefsStore> {
    private final UserPrefsModule module;

    public UserPrefsFactory(UserPrefsModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public PrefsStore get() {
        return getUserPrefs();
    }

    public PrefsStore getUserPrefs() {
        // checkNotNull throws a NullPointerException with this message when the module returns
        // null, so a null store never reaches the caller.
        return Preconditions.checkNotNull(module.provideUserPrefs(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<PrefsStore> create(UserPrefsModule module) {
        return new UserPrefsFactory(module);
    }
}
