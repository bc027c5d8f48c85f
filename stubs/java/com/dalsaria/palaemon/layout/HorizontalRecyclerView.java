// Stand-in for the palaemon TV focus library (no registry serves it), written from the app's calls.
package com.dalsaria.palaemon.layout;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.dalsaria.gonzalez.ScreenFitter;

/** A focus-aware horizontal list (see {@link BaseGridView}) with spacing between items. */
public class HorizontalRecyclerView extends BaseGridView {
    private int spacing;

    public HorizontalRecyclerView(Context context) {
        this(context, null);
    }

    public HorizontalRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        addItemDecoration(new ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
                outRect.left = parent.getChildAdapterPosition(view) > 0 ? spacing : 0;
            }
        });
    }

    @Override
    LayoutManager createLayoutManager(Context context) {
        return new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
    }

    /** Space between items, in design pixels. */
    public void setHorizontalSpacing(int spacing) {
        this.spacing = ScreenFitter.getInstance().scaleX(spacing);
        invalidateItemDecorations();
    }
}
