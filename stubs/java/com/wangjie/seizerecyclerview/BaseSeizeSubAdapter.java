// Stand-in for the SeizeRecyclerView library (no registry serves it), from the app's calls.
package com.wangjie.seizerecyclerview;

import android.view.ViewGroup;

/**
 * Base of a section. Each readable method delegates to its short spelling (count {@code b()},
 * view type {@code c(int)}, item {@code a(int)}, holder {@code a(ViewGroup,int)}), so a subclass
 * overrides either. Change notifications go to the parent adapter.
 */
public abstract class BaseSeizeSubAdapter implements SeizeSubAdapter {
    private SeizeAdapter parent;

    @Override
    public void setParentAdapter(SeizeAdapter parent) {
        this.parent = parent;
    }

    @Override
    public int getItemCount() {
        return b();
    }

    public int b() {
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        return c(position);
    }

    public int c(int position) {
        return 0;
    }

    @SuppressWarnings("unchecked")
    public <T> T getItem(int position) {
        return (T) a(position);
    }

    public Object a(int position) {
        return null;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return a(parent, viewType);
    }

    public BaseViewHolder a(ViewGroup parent, int viewType) {
        throw new IllegalStateException("No view holder for view type " + viewType);
    }

    public void notifyDataSetChanged() {
        if (parent != null) {
            parent.notifyDataSetChanged();
        }
    }

    public void notifyDataChanged() {
        notifyDataSetChanged();
    }

    public void e() {
        notifyDataSetChanged();
    }

    public void notifyItemChanged(int position) {
        if (parent != null) {
            parent.notifyItemChanged(parent.getAdapterPosition(this, position));
        }
    }

    public void m(int position) {
        notifyItemChanged(position);
    }

    SeizeAdapter getParentAdapter() {
        return parent;
    }
}
