/*
 * Moves the focus one card sideways in a RecyclerView row. move finds the card's adapter position
 * and shakes the card at either end of the adapter. Otherwise it focuses a neighbour that is
 * already laid out, or scrolls the neighbour in and focuses it on a later main-thread turn.
 */
package com.dalsaria.yoga.util;

import android.animation.ObjectAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewParent;

/**
 * Left and right between the cards of a row, and the shake that tells the user there is nothing
 * further that way.
 */
public final class FocusMover {

    private FocusMover() {
    }

    /**
     * Shakes the view sideways (about a third of a second), as a key that leads nowhere.
     */
    public static void shakeHorizontal(View view) {
        // The shift is six density-independent pixels: 6 px on an mdpi screen and 12 on xhdpi; the
        // view swings out twice each way and returns to 0.
        float shift = view.getResources().getDisplayMetrics().density * 6;
        ObjectAnimator.ofFloat(view, "translationX", 0, -shift, shift, -shift, shift, 0)
                .setDuration(360)
                .start();
    }

    /**
     * Moves the focus from the card to the next card of its row; on the last card the card
     * shakes and keeps the focus. Returns whether the key was handled.
     */
    public static boolean moveNextSelect(View card) {
        return move(card, 1);
    }

    /**
     * As moveNextSelect, to the previous card.
     */
    public static boolean movePrevious(View card) {
        return move(card, -1);
    }

    private static boolean move(View card, int step) {
        ViewParent parent = card.getParent();
        // Returning false leaves the key to the caller's own handling when the card is not
        // directly inside a row that has an adapter.
        if (!(parent instanceof RecyclerView) || ((RecyclerView) parent).getAdapter() == null) {
            return false;
        }
        final RecyclerView row = (RecyclerView) parent;
        final int target = row.getChildAdapterPosition(card) + step;
        // Example: with five cards, focus on position 4 and step 1, target 5 is past the end, so
        // the card shakes and the key counts as handled while the focus stays put.
        if (target < 0 || target >= row.getAdapter().getItemCount()) {
            shakeHorizontal(card);
            return true;
        }
        View next = row.getLayoutManager().findViewByPosition(target);
        if (next != null) {
            return next.requestFocus();
        }
        // Not laid out yet: scroll it in, then focus it.
        row.scrollToPosition(target);
        // Posted so that the lookup runs after the scroll's layout pass; if the card is still not
        // there, nothing gets the focus, although the key was already reported as handled.
        row.post(() -> {
            View shown = row.getLayoutManager().findViewByPosition(target);
            if (shown != null) {
                shown.requestFocus();
            }
        });
        return true;
    }
}
