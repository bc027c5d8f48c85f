/*
 * A plain subclass of the library FrameLayout whose three constructors only pass their arguments
 * to the matching superclass constructors, adding no behavior.
 */
package com.dalsaria.yoga.control.layout;

import android.content.Context;
import android.util.AttributeSet;

import com.dalsaria.palaemon.layout.FrameLayout;

public class FitFrameLayout extends FrameLayout {
    public FitFrameLayout(Context context) {
        super(context);
    }

    public FitFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FitFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}
