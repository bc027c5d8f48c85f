/*
 * Supplies a per-user PrefsStore, one instance per user-scoped component, bound under the name
 * PREFS_USER and using the same file mode rule as the global prefs.
 */
package com.dalsaria.yoga.provider.di.prefs;

import dagger.Module;
import dagger.Provides;

import android.content.Context;
import android.os.Build;

import com.dalsaria.yoga.provider.dal.prefs.PrefsStore;
import com.dalsaria.yoga.provider.app.AppProvider;
import com.dalsaria.yoga.provider.di.scope.UserScope;

import javax.inject.Named;

@Module
public class UserPrefsModule {

    @UserScope
    @Provides
    @Named("PREFS_USER")
    public PrefsStore provideUserPrefs() {
        // Reads the login token from the global prefs, defaulting to not_login_token, and puts it
        // through withDebugSuffix into the file name, so the file differs per stored token.
        String token = AppProvider.getInstance().providerComponent.getPrefs().getString("PREFS_GLOBAL_USER_TOKEN", "not_login_token");
        return new PrefsStore("dalsaria_market_user_prefs_" + AppProvider.getInstance().withDebugSuffix(token),
                getPrefsMode());
    }

    private static int getPrefsMode() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB ? Context.MODE_MULTI_PROCESS : Context.MODE_PRIVATE;
    }
}
