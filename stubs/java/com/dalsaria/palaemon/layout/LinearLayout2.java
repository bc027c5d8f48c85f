// Stand-in for the palaemon TV focus library (no registry serves it), written from the app's calls.
package com.dalsaria.palaemon.layout;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.LinearLayout;

import com.dalsaria.palaemon.helper.FocusKeyDelegate;
import com.dalsaria.palaemon.listener.OnPalaemonFocusListener;
import com.dalsaria.palaemon.listener.PalaemonKeyListener;
import com.dalsaria.palaemon.view.PalaemonView;

/**
 * Focus-aware linear layout: focus and key listeners while it holds focus itself (see
 * {@link PalaemonView}).
 */
public class LinearLayout2 extends LinearLayout implements PalaemonView {
    private final FocusKeyDelegate delegate = new FocusKeyDelegate();

    public LinearLayout2(Context context) {
        super(context);
    }

    public LinearLayout2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LinearLayout2(Context context, AttributeSet attrs, int defStyleAttr) {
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
