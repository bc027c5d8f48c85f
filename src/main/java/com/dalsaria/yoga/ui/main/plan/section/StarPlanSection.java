/*
 * List adapter for StarPlanViewHolder cards that also keeps its series row index.
 * StarSeriesViewHolder sets the index on each bind, and the cards read it when up is pressed.
 */
package com.dalsaria.yoga.ui.main.plan.section;

import android.support.annotation.Nullable;
import android.view.ViewGroup;

import com.dalsaria.yoga.ui.base.adapter.ListAdapterBase;
import com.dalsaria.yoga.ui.main.plan.holder.StarPlanViewHolder;
import com.dalsaria.yoga.ui.main.model.StarPlanItem2;

/**
 * Describe : 明星课SECTION
 */
public class StarPlanSection extends ListAdapterBase<StarPlanItem2> {

    // row index of the series this section is shown in
    private Integer position;

    @Nullable
    @Override
    public com.wangjie.seizerecyclerview.BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Hands itself to each card, which reads its items and row index from here.
        return new StarPlanViewHolder(parent, this);
    }

    public Integer getPosition() {
        return position;
    }

    /**
     * The index is null until StarSeriesViewHolder binds the row for the first time.
     */
    public void setPosition(Integer position) {
        this.position = position;
    }

}
