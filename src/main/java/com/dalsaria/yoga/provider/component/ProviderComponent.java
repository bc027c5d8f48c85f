/*
 * Declares the global-scoped Dagger component over GlobalPrefsModule. It exposes the PrefsStore
 * qualified as "PREFS_GLOBAL" and member injection for AppPreferences.
 */
package com.dalsaria.yoga.provider.component;

import com.dalsaria.yoga.provider.api2.AppPreferences;
import com.dalsaria.yoga.provider.di.prefs.GlobalPrefsModule;
import com.dalsaria.yoga.provider.di.scope.GlobalScope;
import com.dalsaria.yoga.provider.dal.prefs.PrefsStore;

import javax.inject.Named;

import dagger.Component;

@GlobalScope
@Component(modules = {GlobalPrefsModule.class})
public interface ProviderComponent {

    @Named("PREFS_GLOBAL")
    PrefsStore getPrefs();

    void injectPreferences(AppPreferences appPreferences);

}
