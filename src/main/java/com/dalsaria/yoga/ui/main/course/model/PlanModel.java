/*
 * Wraps a PlanItem and adds a selected flag. When the flag is true, PlanItemHolder hides the lock
 * icon on plans that are not free.
 */
package com.dalsaria.yoga.ui.main.course.model;

import android.support.annotation.NonNull;

import com.dalsaria.yoga.provider.logic.value.ValueHolder;
import com.dalsaria.yoga.provider.dal.net.http.entity.PlanItem;

public class PlanModel extends ValueHolder<PlanItem> {

    private boolean selected;

    public PlanModel(@NonNull PlanItem value) {
        super(value);
    }

    public boolean getSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
