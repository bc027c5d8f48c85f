/*
 * Wraps a StarPlanItem in a ValueHolder and adds a mutable position that stays 0 until setPosition
 * is called.
 */
package com.dalsaria.yoga.ui.main.model;

import android.support.annotation.NonNull;

import com.dalsaria.yoga.provider.logic.value.ValueHolder;
import com.dalsaria.yoga.provider.dal.net.http.entity.StarPlanItem;

public class StarPlanItem2 extends ValueHolder<StarPlanItem> {

    private int position;

    public StarPlanItem2(@NonNull StarPlanItem value) {
        super(value);
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
