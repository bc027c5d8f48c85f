// Stand-in for the SeizeRecyclerView library (no registry serves it), from the app's calls.
package com.wangjie.seizerecyclerview;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.wangjie.seizerecyclerview.adapter.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A section over a list of items of several kinds: a type getter gives each item its view type,
 * and a {@link BaseAdapter} registered for that type creates its holders.
 */
public class MultiSeizeAdapter<T> extends BaseSeizeSubAdapter {
    private List<T> list = new ArrayList<>();
    private Func1R<? super T, Integer> typeGetter;
    private final SparseArray<BaseAdapter> owners = new SparseArray<>();
    private RecyclerView recyclerView;

    // ---- items ----

    /** Replaces the items. */
    public void setList(List<T> items) {
        list = items == null ? new ArrayList<T>() : items;
    }

    /** Appends items. */
    public void addItems(List<T> items) {
        if (items != null) {
            list.addAll(items);
        }
    }

    public List<T> getList() {
        return list;
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    // ---- view types ----

    public void setTypeGetter(Func1R<? super T, Integer> typeGetter) {
        this.typeGetter = typeGetter;
    }

    /** View type of an item. */
    public int getViewType(T item) {
        return typeGetter == null ? 0 : typeGetter.call(item);
    }

    @Override
    public int getItemViewType(int position) {
        return getViewType(getItem(position));
    }

    /** Whether a holder factory is registered for the view type. */
    public boolean isTypeRegistered(int viewType) {
        return owners.get(viewType) != null;
    }

    public void registerTypeAdapter(int viewType, BaseAdapter owner) {
        owners.put(viewType, owner);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseAdapter owner = owners.get(viewType);
        if (owner == null) {
            return super.onCreateViewHolder(parent, viewType);
        }
        return owner.onCreateViewHolder(parent);
    }

    // ---- list view ----

    /** Remembers the list showing this section; it is refreshed when no parent adapter is set. */
    public void attachRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public void notifyDataSetChanged() {
        if (getParentAdapter() == null && recyclerView != null
                && recyclerView.getAdapter() != null) {
            recyclerView.getAdapter().notifyDataSetChanged();
        } else {
            super.notifyDataSetChanged();
        }
    }
}
