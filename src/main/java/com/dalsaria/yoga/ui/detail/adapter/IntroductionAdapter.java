/*
 * Serves introduction text rows of a seize-recycler sub-adapter from a replaceable list of
 * StringItem. It creates IntroductionViewHolder instances that read their item back through
 * getIntroduction.
 */
package com.dalsaria.yoga.ui.detail.adapter;

import android.support.annotation.Nullable;
import android.view.ViewGroup;

import com.dalsaria.yoga.ui.detail.item.StringItem;
import com.wangjie.seizerecyclerview.BaseSeizeSubAdapter;
import com.wangjie.seizerecyclerview.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class IntroductionAdapter extends BaseSeizeSubAdapter {
    private List<StringItem> introductions = new ArrayList<>();

    @Nullable
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new IntroductionViewHolder(parent, this);
    }

    public StringItem getIntroduction(int position) {
        // Null comes back only for an empty list; other out-of-range positions throw.
        return introductions.size() == 0 ? null : introductions.get(position);
    }

    @Override
    public int getItemCount() {
        return introductions.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The view type is the item's flags, but every type gets the same holder.
        return introductions.get(position).getFlags();
    }

    @Override
    public Object getItem(int position) {
        return getIntroduction(position);
    }

    public List<StringItem> getIntroductions() {
        return introductions;
    }

    public void setIntroductions(List<StringItem> introductions) {
        this.introductions = introductions;
    }
}
