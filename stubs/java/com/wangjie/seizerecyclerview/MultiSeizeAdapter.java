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
    public void b(List<T> items) {
        list = items == null ? new ArrayList<T>() : items;
    }

    /** Appends items. */
    public void a(List<T> items) {
        if (items != null) {
            list.addAll(items);
        }
    }

    public void setList(List<T> items) {
        b(items);
    }

    public void addItems(List<T> items) {
        a(items);
    }

    public List<T> a() {
        return list;
    }

    public List<T> getList() {
        return a();
    }

    public List<T> getItems() {
        return a();
    }

    @Override
    public T a(int position) {
        return list.get(position);
    }

    @Override
    @SuppressWarnings("unchecked")
    public T getItem(int position) {
        return a(position);
    }

    @Override
    public int b() {
        return list.size();
    }

    // ---- view types ----

    public void setTypeGetter(Func1R<? super T, Integer> typeGetter) {
        this.typeGetter = typeGetter;
    }

    public void a(Func1R<? super T, Integer> typeGetter) {
        setTypeGetter(typeGetter);
    }

    public void setTypeResolver(Func1R<? super T, Integer> typeGetter) {
        setTypeGetter(typeGetter);
    }

    public void setItemTypeGetter(Func1R<? super T, Integer> typeGetter) {
        setTypeGetter(typeGetter);
    }

    public void setItemTypeResolver(Func1R<? super T, Integer> typeGetter) {
        setTypeGetter(typeGetter);
    }

    /** View type of an item. */
    public int a(T item) {
        return typeGetter == null ? 0 : typeGetter.call(item);
    }

    @Override
    public int c(int position) {
        return a(a(position));
    }

    /** Whether a holder factory is registered for the view type. */
    public boolean d(int viewType) {
        return owners.get(viewType) != null;
    }

    public void registerType(int viewType, BaseAdapter owner) {
        owners.put(viewType, owner);
    }

    public void a(int viewType, BaseAdapter owner) {
        registerType(viewType, owner);
    }

    public void registerTypeAdapter(int viewType, BaseAdapter owner) {
        registerType(viewType, owner);
    }

    public void registerItemType(int viewType, BaseAdapter owner) {
        registerType(viewType, owner);
    }

    public void addViewHolderOwner(int viewType, BaseAdapter owner) {
        registerType(viewType, owner);
    }

    @Override
    public BaseViewHolder a(ViewGroup parent, int viewType) {
        BaseAdapter owner = owners.get(viewType);
        if (owner == null) {
            return super.a(parent, viewType);
        }
        return owner.onCreateViewHolder(parent);
    }

    // ---- list view ----

    /** Remembers the list showing this section; it is refreshed when no parent adapter is set. */
    public void attachTo(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public void a(RecyclerView recyclerView) {
        attachTo(recyclerView);
    }

    public void attachRecyclerView(RecyclerView recyclerView) {
        attachTo(recyclerView);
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
