/*
 * Horizontal list view that inherits all behavior from HorizontalRecyclerView. The three
 * constructors only forward the context, attributes and style to the superclass.
 */
package com.dalsaria.yoga.control.view;

import android.content.Context;
import android.util.AttributeSet;

import com.dalsaria.palaemon.layout.HorizontalRecyclerView;

public class FitHorizontalRecyclerView extends HorizontalRecyclerView {
    public FitHorizontalRecyclerView(Context context) {
        super(context);
    }

    public FitHorizontalRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FitHorizontalRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
