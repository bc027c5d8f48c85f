/*
 * Wraps a StarCommonPlanItem in a ValueHolder and adds a mutable position, which reads 0 until
 * setPosition is called; nothing here keeps it in step with any list.
 */
package com.dalsaria.yoga.ui.main.model;

import android.support.annotation.NonNull;

import com.dalsaria.yoga.provider.logic.value.ValueHolder;
import com.dalsaria.yoga.provider.dal.net.http.entity.StarCommonPlanItem;

public class PlanItem2 extends ValueHolder<StarCommonPlanItem> {

    private int position;

    public PlanItem2(@NonNull StarCommonPlanItem value) {
        super(value);
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
