/*
 * Sub-adapter backed by a plain list: the count and the items come straight from it. Every row
 * uses one CateViewHolder type, whatever the viewType. Each holder receives this adapter, so it
 * can read the callback.
 */
package com.dalsaria.yoga.ui.cate.adapter;

import android.view.ViewGroup;

import com.dalsaria.yoga.dal.http.pojo.PlanItem;
import com.dalsaria.yoga.ui.cate.holder.CateViewHolder;
import com.wangjie.seizerecyclerview.BaseSeizeSubAdapter;
import com.wangjie.seizerecyclerview.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * The plans of a category, one CateViewHolder cell each. The callback tells the cells whether the
 * user is a member, which decides their lock badge.
 */
public class CateAdapter extends BaseSeizeSubAdapter {
    /**
     * Starts empty, so the count is 0 before setList is called.
     */
    private List<PlanItem> list = new ArrayList<>();
    private Callback callback;

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CateViewHolder(parent, this);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public PlanItem getItem(int position) {
        return list.get(position);
    }

    public List<PlanItem> getList() {
        return list;
    }

    public void setList(List<PlanItem> list) {
        // Only the reference is swapped, so later edits to the caller's list show up here. Nothing
        // in this class refreshes the view.
        this.list = list;
    }

    public Callback getCallback() {
        return callback;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public interface Callback {
        boolean isMember();
    }
}
