/*
 * Dagger factory that hands out the global PrefsStore by calling
 * GlobalPrefsModule.provideGlobalPrefs on every get; it keeps no instance of its own.
 */
package com.dalsaria.yoga.provider.di.prefs;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.dalsaria.yoga.provider.dal.prefs.PrefsStore;

public final class GlobalPrefsFactory implements Factory<PrefsStore> {
    private final GlobalPrefsModule module;

    public GlobalPrefsFactory(GlobalPrefsModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public PrefsStore get() {
        return getGlobalPrefs();
    }

    public PrefsStore getGlobalPrefs() {
        // checkNotNull throws a NullPointerException with this message when the module returns
        // null, so a null store never reaches the caller.
        return Preconditions.checkNotNull(module.provideGlobalPrefs(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<PrefsStore> create(GlobalPrefsModule module) {
        return new GlobalPrefsFactory(module);
    }
}
