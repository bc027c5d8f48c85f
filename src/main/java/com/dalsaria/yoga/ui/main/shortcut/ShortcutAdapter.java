/*
 * A sub-adapter for a seize recycler view that serves a list of Shortcut entries, all drawn by
 * ShortcutViewHolder. The list starts empty, so the item count is zero until setShortcuts replaces
 * it.
 */
package com.dalsaria.yoga.ui.main.shortcut;

import android.support.annotation.Nullable;
import android.view.ViewGroup;

import com.dalsaria.yoga.provider.dal.net.http.entity.Shortcut;
import com.wangjie.seizerecyclerview.BaseSeizeSubAdapter;
import com.wangjie.seizerecyclerview.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ShortcutAdapter extends BaseSeizeSubAdapter {
    /**
     * Every position reports this one type, so onCreateViewHolder never needs to check viewType.
     */
    private static final int VIEW_TYPE_SHORTCUT = 839;

    private List<Shortcut> shortcuts = new ArrayList<>();

    @Override
    @Nullable
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ShortcutViewHolder(parent, this);
    }

    @Override
    public int getItemCount() {
        return shortcuts.size();
    }

    @Override
    public int getItemViewType(int position) {
        return VIEW_TYPE_SHORTCUT;
    }

    @Override
    public Object getItem(int position) {
        return getShortcut(position);
    }

    public Shortcut getShortcut(int position) {
        // The view holders read entries through this method. A position outside the list makes
        // List.get throw.
        return shortcuts.get(position);
    }

    /**
     * The caller's list reference is kept as it is. The caller must call notifyDataSetChanged
     * afterward, as ShortcutDialog does.
     */
    public void setShortcuts(List<Shortcut> shortcuts) {
        this.shortcuts = shortcuts;
    }

}
