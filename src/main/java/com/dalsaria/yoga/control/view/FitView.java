/*
 * Plain View2 subclass; its three constructors only forward to the superclass.
 */
package com.dalsaria.yoga.control.view;

import android.content.Context;
import android.util.AttributeSet;

import com.dalsaria.palaemon.view.View2;

public class FitView extends View2 {

    public FitView(Context context) {
        super(context);
    }

    public FitView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FitView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
