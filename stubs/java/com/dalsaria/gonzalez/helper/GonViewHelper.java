// Stand-in for the gonzalez screen-scaling library (no registry serves it), from the app's calls.
package com.dalsaria.gonzalez.helper;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dalsaria.gonzalez.GonView;
import com.dalsaria.gonzalez.ScreenFitter;

/**
 * Does the work of {@link GonView} for a host view: keeps the design values and writes them,
 * scaled, into the host's padding and layout params. Values never set are left alone.
 */
public class GonViewHelper implements GonView {
    private static final int UNSET = Integer.MIN_VALUE;
    private static final String NAMESPACE = "http://schemas.android.com/apk/res-auto";
    private static final int LEFT = 0, TOP = 1, RIGHT = 2, BOTTOM = 3;

    private final View host;
    private int width = UNSET;
    private int height = UNSET;
    private final int[] padding = {UNSET, UNSET, UNSET, UNSET};
    private final int[] margin = {UNSET, UNSET, UNSET, UNSET};

    public GonViewHelper(View host) {
        this.host = host;
    }

    private static ScreenFitter fitter() {
        return ScreenFitter.getInstance();
    }

    private static int scaleSide(int side, int value) {
        return side == LEFT || side == RIGHT ? fitter().scaleX(value) : fitter().scaleY(value);
    }

    /** Reads gonWidth, gonHeight, gonPadding*, gonMargin* design values from the XML attributes. */
    public void readAttributes(Context context, AttributeSet attrs) {
        if (attrs == null) {
            return;
        }
        width = attrs.getAttributeIntValue(NAMESPACE, "gonWidth", UNSET);
        height = attrs.getAttributeIntValue(NAMESPACE, "gonHeight", UNSET);
        String[] sides = {"Left", "Top", "Right", "Bottom"};
        int all = attrs.getAttributeIntValue(NAMESPACE, "gonPadding", UNSET);
        int allMargin = attrs.getAttributeIntValue(NAMESPACE, "gonMargin", UNSET);
        for (int i = 0; i < 4; i++) {
            padding[i] = attrs.getAttributeIntValue(NAMESPACE, "gonPadding" + sides[i], all);
            margin[i] = attrs.getAttributeIntValue(NAMESPACE, "gonMargin" + sides[i], allMargin);
        }
        applyPadding();
    }

    /** Writes the scaled size and margins into the params (the host is about to take them). */
    public void applyToLayoutParams(ViewGroup.LayoutParams params) {
        if (params == null) {
            return;
        }
        if (width != UNSET) {
            params.width = width < 0 ? width : fitter().scaleX(width);
        }
        if (height != UNSET) {
            params.height = height < 0 ? height : fitter().scaleY(height);
        }
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams m = (ViewGroup.MarginLayoutParams) params;
            if (margin[LEFT] != UNSET) m.leftMargin = scaleSide(LEFT, margin[LEFT]);
            if (margin[TOP] != UNSET) m.topMargin = scaleSide(TOP, margin[TOP]);
            if (margin[RIGHT] != UNSET) m.rightMargin = scaleSide(RIGHT, margin[RIGHT]);
            if (margin[BOTTOM] != UNSET) m.bottomMargin = scaleSide(BOTTOM, margin[BOTTOM]);
        }
    }

    private void applyLayout() {
        ViewGroup.LayoutParams params = host.getLayoutParams();
        if (params != null) {
            applyToLayoutParams(params);
            host.setLayoutParams(params);
        }
    }

    private void applyPadding() {
        int[] current = {host.getPaddingLeft(), host.getPaddingTop(),
                host.getPaddingRight(), host.getPaddingBottom()};
        for (int i = 0; i < 4; i++) {
            if (padding[i] != UNSET) {
                current[i] = scaleSide(i, padding[i]);
            }
        }
        host.setPadding(current[LEFT], current[TOP], current[RIGHT], current[BOTTOM]);
    }

    private static int value(int v) {
        return v == UNSET ? 0 : v;
    }

    // ---- size ----

    @Override
    public void setGonSize(int orientation, int size) {
        if (orientation == LinearLayout.HORIZONTAL) {
            width = size;
        } else {
            height = size;
        }
        applyLayout();
    }

    @Override
    public int getGonWidth() {
        return value(width);
    }

    @Override
    public void setGonWidth(int gonWidth) {
        setGonSize(LinearLayout.HORIZONTAL, gonWidth);
    }

    @Override
    public int getGonHeight() {
        return value(height);
    }

    @Override
    public void setGonHeight(int gonHeight) {
        setGonSize(LinearLayout.VERTICAL, gonHeight);
    }

    // ---- padding ----

    private void setSides(int[] values, int orientation, int value) {
        if (orientation == LinearLayout.HORIZONTAL) {
            values[LEFT] = value;
            values[RIGHT] = value;
        } else {
            values[TOP] = value;
            values[BOTTOM] = value;
        }
    }

    @Override
    public void setGonPadding(int value) {
        setGonPadding(LinearLayout.HORIZONTAL, value, LinearLayout.VERTICAL, value);
    }

    @Override
    public void setGonPadding(int orientation, int gonPadding, int otherOrientation, int otherGonPadding) {
        setSides(padding, orientation, gonPadding);
        setSides(padding, otherOrientation, otherGonPadding);
        applyPadding();
    }

    private void setPadding(int side, int value) {
        padding[side] = value;
        applyPadding();
    }

    @Override
    public int getGonPaddingLeft() {
        return value(padding[LEFT]);
    }

    @Override
    public void setGonPaddingLeft(int gonPaddingLeft) {
        setPadding(LEFT, gonPaddingLeft);
    }

    @Override
    public int getGonPaddingTop() {
        return value(padding[TOP]);
    }

    @Override
    public void setGonPaddingTop(int gonPaddingTop) {
        setPadding(TOP, gonPaddingTop);
    }

    @Override
    public int getGonPaddingRight() {
        return value(padding[RIGHT]);
    }

    @Override
    public void setGonPaddingRight(int gonPaddingRight) {
        setPadding(RIGHT, gonPaddingRight);
    }

    @Override
    public int getGonPaddingBottom() {
        return value(padding[BOTTOM]);
    }

    @Override
    public void setGonPaddingBottom(int gonPaddingBottom) {
        setPadding(BOTTOM, gonPaddingBottom);
    }

    // ---- margins ----

    @Override
    public void setGonMargin(int value) {
        setGonMargin(LinearLayout.HORIZONTAL, value, LinearLayout.VERTICAL, value);
    }

    @Override
    public void setGonMargin(int orientation, int gonMargin, int otherOrientation, int otherGonMargin) {
        setSides(margin, orientation, gonMargin);
        setSides(margin, otherOrientation, otherGonMargin);
        applyLayout();
    }

    private void setMargin(int side, int value) {
        margin[side] = value;
        applyLayout();
    }

    @Override
    public int getGonMarginLeft() {
        return value(margin[LEFT]);
    }

    @Override
    public void setGonMarginLeft(int gonMarginLeft) {
        setMargin(LEFT, gonMarginLeft);
    }

    @Override
    public int getGonMarginTop() {
        return value(margin[TOP]);
    }

    @Override
    public void setGonMarginTop(int gonMarginTop) {
        setMargin(TOP, gonMarginTop);
    }

    @Override
    public int getGonMarginRight() {
        return value(margin[RIGHT]);
    }

    @Override
    public void setGonMarginRight(int gonMarginRight) {
        setMargin(RIGHT, gonMarginRight);
    }

    @Override
    public int getGonMarginBottom() {
        return value(margin[BOTTOM]);
    }

    @Override
    public void setGonMarginBottom(int gonMarginBottom) {
        setMargin(BOTTOM, gonMarginBottom);
    }
}
