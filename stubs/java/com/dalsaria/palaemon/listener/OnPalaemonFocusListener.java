// Stand-in for the palaemon TV focus library (no registry serves it), written from the app's calls.
package com.dalsaria.palaemon.listener;

import android.view.View;

/**
 * Told when a palaemon view gains or loses focus. Implementers use different method names, so
 * every name is a default that hands over to the next one; a view calls
 * {@link #onPalaemonFocusChanged} and the one overridden name runs.
 */
public interface OnPalaemonFocusListener {
    default void onPalaemonFocusChanged(View view, boolean hasFocus) {
        onPalaemonFocusChange(view, hasFocus);
    }

    default void onPalaemonFocusChange(View view, boolean hasFocus) {
        onFocusChanged(view, hasFocus);
    }

    default void onFocusChanged(View view, boolean hasFocus) {
        onFocusChange(view, hasFocus);
    }

    default void onFocusChange(View view, boolean hasFocus) {
        a(view, hasFocus);
    }

    default void a(View view, boolean hasFocus) {
    }
}
