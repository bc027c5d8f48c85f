/*
 * A list adapter over PlanModel entries that builds a PlanItemHolder for every view type and
 * passes that holder this adapter. It also holds a position value that callers set and read.
 */
package com.dalsaria.yoga.ui.main.items.adapter;

import android.support.annotation.Nullable;
import android.view.ViewGroup;

import com.dalsaria.yoga.ui.base.adapter.ListAdapterBase;
import com.dalsaria.yoga.ui.main.adapter2.PlanItemHolder;
import com.dalsaria.yoga.ui.main.course.model.PlanModel;
import com.wangjie.seizerecyclerview.BaseViewHolder;

public class ExerciseItemModel extends ListAdapterBase<PlanModel>{
    /**
     * This is a boxed Integer, so it is null until setPosition is called.
     */
    private Integer position;
    @Override
    @Nullable
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PlanItemHolder(parent,this);
    }

    public Integer getPosition() {
        return position;
    }

    public void setPosition(Integer position) {
        this.position = position;
    }

}
