/*
 * Sub-adapter base that keeps its items in one list and serves getItem and getItemCount from it.
 */
package com.dalsaria.yoga.ui.base.adapter;

import com.wangjie.seizerecyclerview.BaseSeizeSubAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表适配器基类
 *
 * @param <T> 具体适配器的列表项类型
 */
public abstract class ListAdapterBase<T> extends BaseSeizeSubAdapter {

    private List<T> items = new ArrayList<>();

    public List<T> getItems() {
        return items;
    }

    /**
     * Null becomes an empty list. Otherwise the caller's list is kept, not copied, so later
     * changes to it show in the adapter and addItems writes into it.
     */
    public void setItems(List<T> valueList) {
        if(valueList == null){
            items = new ArrayList<>();
        }else {
            items = valueList;
        }
    }

    /**
     * Appends to whatever list setItems stored; a null argument makes addAll throw
     * NullPointerException.
     */
    public void addItems(List<T> valueList) {
        items.addAll(valueList);
    }

    @Override
    public T getItem(int position) {
        // Throws IndexOutOfBoundsException for a position outside 0..getItemCount()-1.
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
