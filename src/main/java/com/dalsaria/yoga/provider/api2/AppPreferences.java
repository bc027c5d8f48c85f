/*
 * Reads and writes four app-wide settings in the PrefsStore injected under the name PREFS_GLOBAL:
 * a token, a unique code, a player type and a splash address, each under one fixed key. Each
 * getter supplies its own default, and each saver writes one value and commits it at once.
 */
package com.dalsaria.yoga.provider.api2;

import com.dalsaria.yoga.provider.dal.prefs.PrefsStore;
import com.dalsaria.yoga.provider.api.AppSettingsStore;
import com.dalsaria.yoga.provider.net.helper.NetHelper;

import javax.inject.Inject;
import javax.inject.Named;

public class AppPreferences extends NetHelper implements AppSettingsStore {

    @Inject
    @Named("PREFS_GLOBAL")
    PrefsStore globalPrefs;

    public AppPreferences() {
        // This call is the only place globalPrefs is set, so every getter and saver relies on the
        // constructor having run first.
        getNetComponent().injectPreferences(this);
    }

    @Override
    public String getToken() {
        // When no token was ever saved, callers get the literal "not_login_token" rather than
        // null.
        return globalPrefs.getString("PREFS_GLOBAL_USER_TOKEN", "not_login_token");
    }

    @Override
    public void saveToken(String token) {
        // Every saver ends with commit() on what the put call returns, so each value is written as
        // a separate step.
        globalPrefs.putString("PREFS_GLOBAL_USER_TOKEN", token).commit();
    }

    @Override
    public String getUniqueCode() {
        return globalPrefs.getString("PREFS_GLOBAL_UNIQUE_CODE", "");
    }

    @Override
    public void saveUniqueCode(String ucode) {
        globalPrefs.putString("PREFS_GLOBAL_UNIQUE_CODE", ucode).commit();
    }

    @Override
    public int getPlayerType() {
        // Falls back to 4 when no player type has been stored.
        return globalPrefs.getInt("PREFS_SELECT_PLAYER", 4);
    }

    @Override
    public void savePlayerType(int playerType) {
        globalPrefs.putInt("PREFS_SELECT_PLAYER", playerType).commit();
    }

    @Override
    public String getSplashUrl() {
        return globalPrefs.getString("PREFS_SPLASH_URL", "");
    }

    @Override
    public void saveSplashUrl(String splashUrl) {
        globalPrefs.putString("PREFS_SPLASH_URL", splashUrl).commit();
    }
}
