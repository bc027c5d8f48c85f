/*
 * Vertical list view that takes all behavior from VerticalRecyclerView; its three constructors
 * only forward their arguments to the superclass.
 */
package com.dalsaria.yoga.control.view;

import android.content.Context;
import android.util.AttributeSet;

import com.dalsaria.palaemon.layout.VerticalRecyclerView;

public class FitVerticalRecyclerView extends VerticalRecyclerView {
    public FitVerticalRecyclerView(Context context) {
        super(context);
    }

    public FitVerticalRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FitVerticalRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}
