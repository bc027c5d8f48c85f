/*
 * Holds the main screen's tab list for a seize sub-adapter, creates a MainTabViewHolder for each
 * row, and keeps the OnTabListener that those holders call for clicks, focus and keys.
 */
package com.dalsaria.yoga.ui.main.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;

import com.dalsaria.yoga.provider.dal.net.http.entity.MainTab;
import com.dalsaria.yoga.ui.main.MainTabViewHolder;
import com.wangjie.seizerecyclerview.BaseSeizeSubAdapter;
import com.wangjie.seizerecyclerview.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class MainTabAdapter extends BaseSeizeSubAdapter {
    /**
     * Package-visible and returned as-is by getTabs, so outside changes alter what the adapter
     * shows; setTabs likewise keeps the caller's list and replaces null with an empty list.
     */
    List<MainTab> tabs = new ArrayList<>();
    private OnTabListener listener;

    @Nullable
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MainTabViewHolder(parent, this);
    }

    @Override
    public Object getItem(int position) {
        return getTab(position);
    }

    public MainTab getTab(int i) {
        // Indices are source positions; an index outside 0 to size minus one makes List.get throw
        // IndexOutOfBoundsException.
        return tabs.get(i);
    }

    @Override
    public int getItemCount() {
        return tabs.size();
    }

    public List<MainTab> getTabs() {
        return tabs;
    }

    public void setTabs(List<MainTab> tabs) {
        if(tabs == null){
            this.tabs = new ArrayList<>();
            return;
        }
        this.tabs = tabs;
    }

    public OnTabListener getListener() {
        return listener;
    }

    public void setListener(OnTabListener listener) {
        this.listener = listener;
    }

    /**
     * TAB的选择监听器
     */
    public interface OnTabListener {
        void onTabClick(int position);

        void onTabItemSelectedAndUnFocused(View itemView);

        void onTabDownPressed();
    }
}
