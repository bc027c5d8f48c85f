// Stand-in for the palaemon TV focus library (no registry serves it), written from the app's calls.
package com.dalsaria.palaemon.leanback;

import android.support.v7.widget.RecyclerView;

/**
 * Told by a palaemon recycler view when its selected child changes (focus moved to another item,
 * a new selected position, or the selected item laid out anew). Subclasses override
 * {@link #onChildViewHolderSelected}.
 */
public abstract class OnChildViewHolderSelectedListener {
    public void onChildViewHolderSelected(RecyclerView parent, RecyclerView.ViewHolder child,
            int position, int subposition) {
    }
}
