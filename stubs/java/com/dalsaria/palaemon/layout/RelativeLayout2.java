// Stand-in for the palaemon TV focus library (no registry serves it), written from the app's calls.
package com.dalsaria.palaemon.layout;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.dalsaria.gonzalez.helper.GonViewHelper;
import com.dalsaria.palaemon.helper.FocusKeyDelegate;
import com.dalsaria.palaemon.listener.OnPalaemonFocusListener;
import com.dalsaria.palaemon.listener.PalaemonKeyListener;
import com.dalsaria.palaemon.view.PalaemonView;

/**
 * Focus-aware relative layout: focus and key listeners while it holds focus itself (see
 * {@link PalaemonView}), a next-focus target for left, and a design-size (1920x1080) left margin.
 */
public class RelativeLayout2 extends RelativeLayout implements PalaemonView {
    private final FocusKeyDelegate delegate = new FocusKeyDelegate();
    private final GonViewHelper gon = new GonViewHelper(this);

    public RelativeLayout2(Context context) {
        super(context);
    }

    public RelativeLayout2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RelativeLayout2(Context context, AttributeSet attrs, int defStyleAttr) {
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

    public void setFocusLeftId(int id) {
        delegate.setTargetId(KeyEvent.KEYCODE_DPAD_LEFT, id);
    }

    public void setGonMarginLeft(int gonMarginLeft) {
        gon.setGonMarginLeft(gonMarginLeft);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        if (gon != null) {
            gon.applyToLayoutParams(params);
        }
        super.setLayoutParams(params);
    }
}
