// Stand-in for the palaemon TV focus library (no registry serves it), written from the app's calls.
package com.dalsaria.palaemon.helper;

import android.content.Context;

import com.dalsaria.gonzalez.ScreenFitter;

/** One-time setup: the palaemon views scale their design-size values for this screen. */
public final class PalaemonHelper {
    private PalaemonHelper() {
    }

    public static void init(Context context) {
        ScreenFitter.getInstance().init(context.getResources().getDisplayMetrics());
    }
}
