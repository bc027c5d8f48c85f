// Stands in for com.dalsaria.dangbeipaysdknew.common.util.NetUtils (maker's payment SDK, not
// served): unit helpers, the connectivity check and a blocking image download.
package com.dalsaria.dangbeipaysdknew.common.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.DisplayMetrics;

import com.dalsaria.dangbeipaysdknew.support.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public final class NetUtils {

    /** Text size, in sp, of status messages on a medium-density screen. */
    private static final float BASE_TEXT_SIZE = 12f;

    private NetUtils() {
    }

    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /** The status text size for a screen of the given density, growing with the density. */
    public static float densityScale(int densityDpi) {
        return BASE_TEXT_SIZE * densityDpi / DisplayMetrics.DENSITY_DEFAULT;
    }

    public static boolean isConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** Downloads an image; null when it cannot be fetched or decoded. Blocks: not on the main thread. */
    public static Drawable fetchDrawable(String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(15000);
            if (connection.getResponseCode() >= 400) {
                return null;
            }
            try (InputStream in = connection.getInputStream()) {
                return Drawable.createFromStream(in, url);
            }
        } catch (IOException | RuntimeException e) {
            Logger.warn("image " + url + " failed: " + e);
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
