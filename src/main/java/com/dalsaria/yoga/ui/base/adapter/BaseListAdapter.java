/*
 * MultiSeizeAdapter that drops items whose view type has no registered sub-adapter before they
 * reach setList or addItems, and offers a bounds-checked item lookup.
 */
package com.dalsaria.yoga.ui.base.adapter;

import android.support.annotation.Nullable;

import com.dalsaria.yoga.provider.util.CollectionUtils;
import com.wangjie.seizerecyclerview.MultiSeizeAdapter;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class BaseListAdapter<T> extends MultiSeizeAdapter<T> {

    @Nullable
    public T getItemSafe(int position) {
        // Returns null instead of calling getItem when CollectionUtils.isValidIndex rejects the
        // position.
        return CollectionUtils.isValidIndex((Collection) getList(), position) ? getItem(position) :null;
    }

    @Override
    public void setList(List<T> newItems) {
        // Filtering happens in place before super gets the list. The list passed in must therefore
        // support removal whenever any item is filtered out.
        filterList(newItems);
        super.setList(newItems);
    }

    @Override
    public void addItems(List<T> moreItems) {
        filterList(moreItems);
        super.addItems(moreItems);
    }

    // 移除不被支持的条目
    private void filterList(List<T> newItems) {
        // Removes each item for which isTypeRegistered(getViewType(item)) is false, so the
        // caller's list shrinks too.
        Iterator<T> iterator = newItems.iterator();
        while (iterator.hasNext()) {
            T item = iterator.next();
            if (!isTypeRegistered(getViewType(item))) {
                iterator.remove();
            }
        }
    }

}
