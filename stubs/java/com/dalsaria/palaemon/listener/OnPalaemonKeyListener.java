// Stand-in for the palaemon TV focus library (no registry serves it), written from the app's calls.
package com.dalsaria.palaemon.listener;

import android.view.KeyEvent;
import android.view.View;

/** Consulted for each key event of a palaemon view before its own handling; true = consumed. */
public interface OnPalaemonKeyListener {
    boolean onPalaemonKey(View view, int keyCode, KeyEvent event);
}
