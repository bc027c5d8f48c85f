// Stands in for the Umeng push SDK's settings store (see PushAgent): keeps the app key, secret and
// channel in the app's SharedPreferences.
package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;

public class MessageSharedPrefs {

    private static MessageSharedPrefs instance;

    private final SharedPreferences prefs;

    private MessageSharedPrefs(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("umeng_message_prefs", Context.MODE_PRIVATE);
    }

    public static synchronized MessageSharedPrefs getInstance(Context context) {
        if (instance == null) {
            instance = new MessageSharedPrefs(context);
        }
        return instance;
    }

    public void setMessageAppKey(String appKey) {
        prefs.edit().putString("app_key", appKey).apply();
    }

    public void setMessageAppSecret(String secret) {
        prefs.edit().putString("app_secret", secret).apply();
    }

    public void setMessageChannel(String channel) {
        prefs.edit().putString("channel", channel).apply();
    }
}
