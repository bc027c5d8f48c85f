// Stand-in for the palaemon TV focus library (no registry serves it), written from the app's calls.
package com.dalsaria.palaemon.listener;

import android.view.View;

/**
 * Told when a palaemon view gains or loses focus: a view calls {@link #onPalaemonFocusChanged},
 * which does nothing unless overridden.
 */
public interface OnPalaemonFocusListener {
    default void onPalaemonFocusChanged(View view, boolean hasFocus) {
    }
}
