// Stand-in for the palaemon TV focus library (no registry serves it), written from the app's calls.
package com.dalsaria.palaemon.listener;

import android.view.KeyEvent;
import android.view.View;

/**
 * Key listener whose implementers use different method names: each name is a default handing
 * over to the next, so the one overridden name runs. Not consumed unless overridden.
 */
public interface PalaemonKeyListener extends OnPalaemonKeyListener {
    @Override
    default boolean onPalaemonKey(View view, int keyCode, KeyEvent event) {
        return onKey(view, keyCode, event);
    }

    default boolean onKey(View view, int keyCode, KeyEvent event) {
        return a(view, keyCode, event);
    }

    default boolean a(View view, int keyCode, KeyEvent event) {
        return false;
    }
}
