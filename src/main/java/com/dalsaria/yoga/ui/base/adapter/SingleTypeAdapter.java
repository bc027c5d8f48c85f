package com.dalsaria.yoga.ui.base.adapter;

import com.wangjie.seizerecyclerview.SeizeAdapter;
import com.wangjie.seizerecyclerview.SeizeSubAdapter;

/**
 * Adapter holding a single type.
 */
public class SingleTypeAdapter extends SeizeAdapter {

    /**
     * Create {@link SingleTypeAdapter} using a single type
     *
     * @param dataSourceType The type for the {@link SingleTypeAdapter}
     * @return A new created {@link SingleTypeAdapter}
     */
    public static SingleTypeAdapter create(SeizeSubAdapter dataSourceType) {
        // The one-element array is the only type this adapter is given.
        SingleTypeAdapter result = new SingleTypeAdapter();
        result.setSubAdapters(dataSourceType);
        return result;
    }
}
