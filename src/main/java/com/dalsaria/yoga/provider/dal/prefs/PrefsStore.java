/*
 * Thin wrapper over one named preferences file, opened at construction through the application
 * that AppProvider returns. Reads give the default when the key is missing. Writes change nothing
 * until the returned editor is committed or applied.
 */
package com.dalsaria.yoga.provider.dal.prefs;

import android.content.SharedPreferences;

import com.dalsaria.yoga.provider.app.AppProvider;

/**
 * One SharedPreferences file of the application. The put methods return the editor; commit() saves.
 */
public class PrefsStore {

    private final SharedPreferences prefs;

    public PrefsStore(String fileName, int mode) {
        // The file is opened once, here, and the mode is passed through to getSharedPreferences
        // unchanged.
        prefs = AppProvider.getInstance().getApplication().getSharedPreferences(fileName, mode);
    }

    public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public int getInt(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    public SharedPreferences.Editor putString(String key, String value) {
        return prefs.edit().putString(key, value);
    }

    public SharedPreferences.Editor putInt(String key, int value) {
        return prefs.edit().putInt(key, value);
    }
}
