// Stand-in for the palaemon TV focus library (no registry serves it), written from the app's calls.
package com.dalsaria.palaemon.layout;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.FocusFinder;
import android.view.KeyEvent;
import android.view.View;

import com.dalsaria.gonzalez.ScreenFitter;
import com.dalsaria.palaemon.helper.FocusKeyDelegate;
import com.dalsaria.palaemon.leanback.OnChildViewHolderSelectedListener;

import java.util.ArrayList;

/**
 * The list behaviour shared by the horizontal and vertical recycler views: one selected position
 * (follows the focused item, or is set), which takes focus when focus enters the list; a listener
 * told when the selected child changes; next-focus targets used when a D-pad key would leave the
 * list; edge spaces in design pixels.
 */
abstract class BaseGridView extends RecyclerView {
    private final FocusKeyDelegate delegate = new FocusKeyDelegate();
    private OnChildViewHolderSelectedListener selectedListener;
    private int selectedPosition;
    private ViewHolder notifiedHolder;
    private int notifiedPosition = NO_POSITION;

    BaseGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setLayoutManager(createLayoutManager(context));
        setClipToPadding(false);
    }

    abstract LayoutManager createLayoutManager(Context context);

    // ---- selection ----

    public void setOnChildViewHolderSelectedListener(OnChildViewHolderSelectedListener listener) {
        selectedListener = listener;
    }

    /** Selects the item and scrolls to it; if the list holds focus the item takes it. */
    public void setSelectedPosition(final int position) {
        selectedPosition = position;
        scrollToPosition(position);
        post(new Runnable() {
            @Override
            public void run() {
                View view = getLayoutManager().findViewByPosition(selectedPosition);
                if (view != null && hasFocus() && !view.hasFocus()) {
                    view.requestFocus();
                }
                dispatchSelected();
            }
        });
    }

    private void dispatchSelected() {
        Adapter adapter = getAdapter();
        if (adapter == null || adapter.getItemCount() == 0) {
            return;
        }
        if (selectedPosition >= adapter.getItemCount()) {
            selectedPosition = adapter.getItemCount() - 1;
        }
        ViewHolder holder = findViewHolderForAdapterPosition(selectedPosition);
        if (holder != null && (holder != notifiedHolder || selectedPosition != notifiedPosition)) {
            notifiedHolder = holder;
            notifiedPosition = selectedPosition;
            if (selectedListener != null) {
                selectedListener.onChildViewHolderSelected(this, holder, selectedPosition, 0);
            }
        }
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        super.requestChildFocus(child, focused);
        int position = getChildAdapterPosition(child);
        if (position != NO_POSITION) {
            selectedPosition = position;
            dispatchSelected();
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        dispatchSelected();
    }

    private View selectedView() {
        LayoutManager layoutManager = getLayoutManager();
        View view = layoutManager == null ? null : layoutManager.findViewByPosition(selectedPosition);
        return view != null && view.getVisibility() == VISIBLE ? view : null;
    }

    /** Focus coming from outside the list goes to the selected item. */
    @Override
    public void addFocusables(ArrayList<View> views, int direction, int focusableMode) {
        View selected = hasFocus() ? null : selectedView();
        if (selected != null) {
            int before = views.size();
            selected.addFocusables(views, direction, focusableMode);
            if (views.size() > before) {
                return;
            }
        }
        super.addFocusables(views, direction, focusableMode);
    }

    @Override
    protected boolean onRequestFocusInDescendants(int direction, Rect previouslyFocusedRect) {
        View selected = selectedView();
        if (selected != null && selected.requestFocus(direction, previouslyFocusedRect)) {
            return true;
        }
        return super.onRequestFocusInDescendants(direction, previouslyFocusedRect);
    }

    // ---- next focus ----

    public void setFocusUpView(View view) {
        delegate.setTarget(KeyEvent.KEYCODE_DPAD_UP, view);
    }

    /**
     * After the focused item had its chance, a key that finds no item in its direction goes to
     * the target set for it.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (super.dispatchKeyEvent(event)) {
            return true;
        }
        View target = delegate.target(this, event.getKeyCode());
        View focused = findFocus();
        if (event.getAction() != KeyEvent.ACTION_DOWN || target == null || focused == null) {
            return false;
        }
        int direction;
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_DPAD_UP:
                direction = FOCUS_UP;
                break;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                direction = FOCUS_DOWN;
                break;
            case KeyEvent.KEYCODE_DPAD_LEFT:
                direction = FOCUS_LEFT;
                break;
            default:
                direction = FOCUS_RIGHT;
                break;
        }
        return FocusFinder.getInstance().findNextFocus(this, focused, direction) == null
                && target.requestFocus();
    }

    // ---- spaces ----

    /** Space before the first item, in design pixels. */
    public void setLeftSpace(int space) {
        int left = ScreenFitter.getInstance().scaleX(space);
        setPadding(left, getPaddingTop(), getPaddingRight(), getPaddingBottom());
    }

    /** Space after the last item, in design pixels. */
    public void setRightSpace(int space) {
        int right = ScreenFitter.getInstance().scaleX(space);
        setPadding(getPaddingLeft(), getPaddingTop(), right, getPaddingBottom());
    }
}
