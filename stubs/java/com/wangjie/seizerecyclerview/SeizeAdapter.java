// Stand-in for the SeizeRecyclerView library (no registry serves it), from the app's calls.
package com.wangjie.seizerecyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The RecyclerView adapter: header views, then the items of each section in turn, then footer
 * views. View types of different sections are kept apart by giving each (section, type) pair, and
 * each header/footer view, its own view type here.
 */
public class SeizeAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    private final List<View> headers = new ArrayList<>();
    private final List<View> footers = new ArrayList<>();
    private final List<SeizeSubAdapter> subAdapters = new ArrayList<>();
    /** Index = view type given to RecyclerView; entry = a View or a [section, type] pair. */
    private final List<Object> viewTypes = new ArrayList<>();

    public void setSubAdapters(SeizeSubAdapter... adapters) {
        subAdapters.clear();
        addAdapters(adapters);
    }

    public void addAdapters(SeizeSubAdapter... adapters) {
        for (SeizeSubAdapter adapter : adapters) {
            adapter.setParentAdapter(this);
            subAdapters.add(adapter);
        }
        notifyDataSetChanged();
    }

    public void addHeaderView(View view) {
        headers.add(view);
        notifyDataSetChanged();
    }

    public void addFooterView(View view) {
        footers.add(view);
        notifyDataSetChanged();
    }

    private int sourceCount() {
        int count = 0;
        for (SeizeSubAdapter adapter : subAdapters) {
            count += adapter.getItemCount();
        }
        return count;
    }

    @Override
    public int getItemCount() {
        return headers.size() + sourceCount() + footers.size();
    }

    /** Adapter position of the item at {@code position} inside {@code sub}. */
    int getAdapterPosition(SeizeSubAdapter sub, int position) {
        int start = headers.size();
        for (SeizeSubAdapter adapter : subAdapters) {
            if (adapter == sub) {
                return start + position;
            }
            start += adapter.getItemCount();
        }
        return RecyclerView.NO_POSITION;
    }

    private int typeOf(Object key) {
        int type = viewTypes.indexOf(key);
        if (type < 0) {
            viewTypes.add(key);
            type = viewTypes.size() - 1;
        }
        return type;
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headers.size()) {
            return typeOf(headers.get(position));
        }
        int source = position - headers.size();
        for (SeizeSubAdapter adapter : subAdapters) {
            int count = adapter.getItemCount();
            if (source < count) {
                return typeOf(Arrays.asList(adapter, adapter.getItemViewType(source)));
            }
            source -= count;
        }
        return typeOf(footers.get(source));
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Object entry = viewTypes.get(viewType);
        if (entry instanceof View) {
            return new BaseViewHolder((View) entry) {
            };
        }
        List<?> pair = (List<?>) entry;
        return ((SeizeSubAdapter) pair.get(0)).onCreateViewHolder(parent, (Integer) pair.get(1));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        int source = position - headers.size();
        if (source < 0) {
            return;
        }
        int sub = source;
        for (SeizeSubAdapter adapter : subAdapters) {
            int count = adapter.getItemCount();
            if (sub < count) {
                SeizePosition seizePosition = new SeizePosition(source, sub);
                holder.setSeizePosition(seizePosition);
                holder.onBindViewHolder(holder, seizePosition);
                return;
            }
            sub -= count;
        }
    }
}
