// Stand-in for the SeizeRecyclerView library (no registry serves it), from the app's calls.
package com.wangjie.seizerecyclerview;

import android.view.ViewGroup;

/**
 * Base of a section: a subclass overrides the count, view type, item and holder methods. Change
 * notifications go to the parent adapter.
 */
public abstract class BaseSeizeSubAdapter implements SeizeSubAdapter {
    private SeizeAdapter parent;

    @Override
    public void setParentAdapter(SeizeAdapter parent) {
        this.parent = parent;
    }

    @Override
    public int getItemCount() {
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    public <T> T getItem(int position) {
        return null;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        throw new IllegalStateException("No view holder for view type " + viewType);
    }

    public void notifyDataSetChanged() {
        if (parent != null) {
            parent.notifyDataSetChanged();
        }
    }

    public void notifyItemChanged(int position) {
        if (parent != null) {
            parent.notifyItemChanged(parent.getAdapterPosition(this, position));
        }
    }

    SeizeAdapter getParentAdapter() {
        return parent;
    }
}
