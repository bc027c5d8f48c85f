// Stand-in for the maker's device-id service com.dalsaria.edeviceid: a stable id made from the
// device's ANDROID_ID, or from a random id kept in preferences when the device has none.
package com.dalsaria.edeviceid;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

public final class DeviceId {

    private static volatile String cached;

    private DeviceId() {
    }

    public static String get(Context context) {
        String id = cached;
        if (id == null) {
            synchronized (DeviceId.class) {
                if (cached == null) {
                    cached = md5(rawId(context.getApplicationContext()));
                }
                id = cached;
            }
        }
        return id;
    }

    private static String rawId(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (!TextUtils.isEmpty(androidId)) {
            return androidId;
        }
        SharedPreferences prefs = context.getSharedPreferences("edeviceid", Context.MODE_PRIVATE);
        String saved = prefs.getString("id", null);
        if (saved == null) {
            saved = UUID.randomUUID().toString();
            prefs.edit().putString("id", saved).apply();
        }
        return saved;
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            return text;
        }
    }
}
