// Stand-in for the palaemon TV focus library (no registry serves it), written from the app's calls.
package com.dalsaria.palaemon.view;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.View;
import android.widget.TextView;

import com.dalsaria.gonzalez.ScreenFitter;
import com.dalsaria.gonzalez.helper.GonViewHelper;
import com.dalsaria.palaemon.helper.FocusKeyDelegate;
import com.dalsaria.palaemon.listener.OnPalaemonFocusListener;
import com.dalsaria.palaemon.listener.OnPalaemonKeyListener;
import com.dalsaria.palaemon.listener.PalaemonKeyListener;

/**
 * Focus-aware text view: focus and key listeners, next-focus targets per direction, an icon beside
 * the text and design-size (1920x1080) margins and text size.
 */
public class TextView2 extends TextView implements PalaemonView {
    private final FocusKeyDelegate delegate = new FocusKeyDelegate();
    private final GonViewHelper gon = new GonViewHelper(this);

    public TextView2(Context context) {
        super(context);
    }

    public TextView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextView2(Context context, AttributeSet attrs, int defStyleAttr) {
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

    public void setOnPalaemonKeyListener(OnPalaemonKeyListener listener) {
        delegate.setKeyListener(listener);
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

    // ---- focus ----

    public void setFocusUpView(View view) {
        delegate.setTarget(KeyEvent.KEYCODE_DPAD_UP, view);
    }

    public void setFocusDownView(View view) {
        delegate.setTarget(KeyEvent.KEYCODE_DPAD_DOWN, view);
    }

    public void setFocusLeftView(View view) {
        delegate.setTarget(KeyEvent.KEYCODE_DPAD_LEFT, view);
    }

    public void setFocusRightView(View view) {
        delegate.setTarget(KeyEvent.KEYCODE_DPAD_RIGHT, view);
    }

    public void enableFocus() {
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    @Override
    public void requestPalaemonFocus() {
        requestFocus();
    }

    /** Shows the text in its selected (highlighted) state. */
    public void highlight() {
        setSelected(true);
    }

    // ---- icon ----

    /**
     * Shows the icon left of the text, at the design size width x height with the design gap
     * padding; null removes it.
     */
    public void setIcon(Drawable icon, int padding, int width, int height) {
        ScreenFitter fitter = ScreenFitter.getInstance();
        if (icon != null) {
            icon.setBounds(0, 0, fitter.scaleX(width), fitter.scaleY(height));
        }
        Drawable[] drawables = getCompoundDrawables();
        setCompoundDrawablePadding(fitter.scaleX(padding));
        setCompoundDrawables(icon, drawables[1], drawables[2], drawables[3]);
    }

    // ---- design sizes ----

    public void setGonMarginLeft(int gonMarginLeft) {
        gon.setGonMarginLeft(gonMarginLeft);
    }

    public void setGonMarginTop(int gonMarginTop) {
        gon.setGonMarginTop(gonMarginTop);
    }

    /** Text size in design pixels (animated by the app as "gonTextSize"). */
    public void setGonTextSize(int gonTextSize) {
        setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenFitter.getInstance().scale(gonTextSize));
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        if (gon != null) {
            gon.applyToLayoutParams(params);
        }
        super.setLayoutParams(params);
    }
}
