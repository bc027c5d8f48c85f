// Stands in for com.dalsaria.dangbeipaysdknew.common.util.SignHelper (maker's payment SDK, not
// served): MD5 request signatures and the device and app facts sent with a payment.
package com.dalsaria.dangbeipaysdknew.common.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class SignHelper {

    private SignHelper() {
    }

    /** Lower-case hex MD5 of the UTF-8 text. */
    public static String sign(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(String.valueOf(text).getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The device's ANDROID_ID, or "" when it has none. */
    public static String deviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /** The app's version name, or "" when unknown. */
    public static String versionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
