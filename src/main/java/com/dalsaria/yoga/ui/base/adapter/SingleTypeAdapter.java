package com.dalsaria.yoga.ui.base.adapter;

import com.wangjie.seizerecyclerview.a_2;
import com.wangjie.seizerecyclerview.f;

/**
 * Adapter holding a single type.
 */
public class SingleTypeAdapter extends a_2 {

    /**
     * Create {@link SingleTypeAdapter} using a single type
     *
     * @param dataSourceType The type for the {@link SingleTypeAdapter}
     * @return A new created {@link SingleTypeAdapter}
     */
    public static SingleTypeAdapter create(f dataSourceType) {
        // The one-element array is the only type this adapter is given.
        SingleTypeAdapter result = new SingleTypeAdapter();
        // Passes the single type as an array, the form a(f[]) takes.
        result.a(new f[]{dataSourceType});
        return result;
    }
}
