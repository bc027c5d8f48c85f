/*
 * Supplies the app-wide PrefsStore, one instance per global-scoped component, bound under the name
 * PREFS_GLOBAL.
 */
package com.dalsaria.yoga.provider.di.prefs;

import dagger.Module;
import dagger.Provides;

import android.content.Context;
import android.os.Build;

import com.dalsaria.yoga.provider.dal.prefs.PrefsStore;
import com.dalsaria.yoga.provider.di.scope.GlobalScope;

import javax.inject.Named;

@Module
public class GlobalPrefsModule {

    @GlobalScope
    @Provides
    @Named("PREFS_GLOBAL")
    public PrefsStore provideGlobalPrefs() {
        return new PrefsStore("dalsaria_market_global_prefs", getPrefsMode());
    }

    private static int getPrefsMode() {
        // API 11 (HONEYCOMB) and later use MODE_MULTI_PROCESS; older versions fall back to
        // MODE_PRIVATE.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB ? Context.MODE_MULTI_PROCESS : Context.MODE_PRIVATE;
    }
}
