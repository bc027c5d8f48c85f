/*
 * Serves description rows of a seize-recycler sub-adapter from a replaceable list of
 * DescriptionItem. It creates DescriptionViewHolder instances that read their item back through
 * getDescription.
 */
package com.dalsaria.yoga.ui.detail.adapter;

import android.support.annotation.Nullable;
import android.view.ViewGroup;

import com.dalsaria.yoga.ui.detail.item.DescriptionItem;
import com.wangjie.seizerecyclerview.BaseSeizeSubAdapter;
import com.wangjie.seizerecyclerview.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class DescriptionAdapter extends BaseSeizeSubAdapter {
    private List<DescriptionItem> descriptions = new ArrayList<>();

    @Nullable
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DescriptionViewHolder(parent, this);
    }

    public DescriptionItem getDescription(int position) {
        // Null comes back only for an empty list; other out-of-range positions throw.
        return descriptions.size() == 0 ? null : descriptions.get(position);
    }

    @Override
    public int getItemCount() {
        return descriptions.size();
    }

    @Override
    public int getItemViewType(int position) {
        return descriptions.get(position).getFlags();
    }

    @Override
    public Object getItem(int position) {
        return getDescription(position);
    }

    public List<DescriptionItem> getDescriptions() {
        return descriptions;
    }

    public void setDescriptions(List<DescriptionItem> descriptions) {
        // The caller's list is kept by reference, so later changes to it show up on the next bind.
        this.descriptions = descriptions;
    }
}
