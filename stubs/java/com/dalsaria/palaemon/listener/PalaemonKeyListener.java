// Stand-in for the palaemon TV focus library (no registry serves it), written from the app's calls.
package com.dalsaria.palaemon.listener;

import android.view.KeyEvent;
import android.view.View;

/**
 * Key listener whose {@link #onPalaemonKey} consumes nothing unless overridden.
 */
public interface PalaemonKeyListener extends OnPalaemonKeyListener {
    @Override
    default boolean onPalaemonKey(View view, int keyCode, KeyEvent event) {
        return false;
    }
}
