// Stand-in for the palaemon TV focus library (no registry serves it), written from the app's calls.
package com.dalsaria.palaemon.layout;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.util.AttributeSet;

/** A focus-aware vertical list or grid (see {@link BaseGridView}); one column until set. */
public class VerticalRecyclerView extends BaseGridView {
    public VerticalRecyclerView(Context context) {
        this(context, null);
    }

    public VerticalRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerticalRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    LayoutManager createLayoutManager(Context context) {
        return new GridLayoutManager(context, 1, GridLayoutManager.VERTICAL, false);
    }

    public void setNumColumns(int columns) {
        ((GridLayoutManager) getLayoutManager()).setSpanCount(columns);
    }
}
