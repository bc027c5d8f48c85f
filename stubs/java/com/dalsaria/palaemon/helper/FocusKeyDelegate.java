// Stand-in for the palaemon TV focus library (no registry serves it), written from the app's calls.
package com.dalsaria.palaemon.helper;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.dalsaria.palaemon.listener.OnPalaemonFocusListener;
import com.dalsaria.palaemon.listener.OnPalaemonKeyListener;

/**
 * The state and event handling shared by the palaemon views: focus listener, key listener and
 * per-direction next-focus targets (a view, or an id looked up from the root view).
 */
public class FocusKeyDelegate {
    private OnPalaemonFocusListener focusListener;
    private OnPalaemonKeyListener keyListener;
    private final View[] targets = new View[4];
    private final int[] targetIds = new int[4];

    public void setFocusListener(OnPalaemonFocusListener focusListener) {
        this.focusListener = focusListener;
    }

    public void setKeyListener(OnPalaemonKeyListener keyListener) {
        this.keyListener = keyListener;
    }

    /** Direction index for a D-pad key code, or -1. */
    private static int direction(int keyCode) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_UP:
                return 0;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                return 1;
            case KeyEvent.KEYCODE_DPAD_LEFT:
                return 2;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                return 3;
            default:
                return -1;
        }
    }

    /** Sets the next-focus view for a D-pad key code. */
    public void setTarget(int keyCode, View target) {
        targets[direction(keyCode)] = target;
    }

    /** Sets the next-focus view id for a D-pad key code. */
    public void setTargetId(int keyCode, int id) {
        targetIds[direction(keyCode)] = id;
    }

    /** The next-focus target set for the key, or null. */
    public View target(View host, int keyCode) {
        int d = direction(keyCode);
        if (d < 0) {
            return null;
        }
        if (targets[d] != null) {
            return targets[d];
        }
        return targetIds[d] != 0 ? host.getRootView().findViewById(targetIds[d]) : null;
    }

    public void onFocusChanged(View host, boolean hasFocus) {
        if (focusListener != null) {
            focusListener.onPalaemonFocusChanged(host, hasFocus);
        }
    }

    /**
     * Runs before the host's default key handling: the key listener first, then on key-down a
     * next-focus target set for that direction takes focus (a view set as its own
     * target keeps it). A layout acts only while it holds
     * focus itself. Returns true when the event is consumed.
     */
    public boolean dispatchKeyEvent(View host, KeyEvent event) {
        if (host instanceof ViewGroup && !host.isFocused()) {
            return false;
        }
        if (keyListener != null && keyListener.onPalaemonKey(host, event.getKeyCode(), event)) {
            return true;
        }
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            View target = target(host, event.getKeyCode());
            if (target != null) {
                return target == host || target.requestFocus();
            }
        }
        return false;
    }
}
