// Stand-in for the palaemon TV focus library (no registry serves it), written from the app's calls.
package com.dalsaria.palaemon.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;

import com.dalsaria.palaemon.helper.FocusKeyDelegate;
import com.dalsaria.palaemon.listener.OnPalaemonFocusListener;
import com.dalsaria.palaemon.listener.PalaemonKeyListener;

/** Focus-aware plain view: focus and key listeners (see {@link PalaemonView}). */
public class View2 extends View implements PalaemonView {
    private final FocusKeyDelegate delegate = new FocusKeyDelegate();

    public View2(Context context) {
        super(context);
    }

    public View2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public View2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setOnPalaemonFocusListener(OnPalaemonFocusListener listener) {
        delegate.setFocusListener(listener);
    }

    @Override
    public void setPalaemonKeyListener(PalaemonKeyListener listener) {
        delegate.setKeyListener(listener);
    }

    @Override
    public void requestPalaemonFocus() {
        requestFocus();
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        delegate.onFocusChanged(this, focused);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        return delegate.dispatchKeyEvent(this, event) || super.dispatchKeyEvent(event);
    }
}
