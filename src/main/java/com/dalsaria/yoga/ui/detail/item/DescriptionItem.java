/*
 * Wraps one non-null training description in a ValueHolder with no added state; the detail screen
 * builds one per description for its adapter.
 */
package com.dalsaria.yoga.ui.detail.item;

import android.support.annotation.NonNull;

import com.dalsaria.yoga.provider.logic.value.ValueHolder;
import com.dalsaria.yoga.provider.dal.net.http.entity.TrainingDetailInfo;

public class DescriptionItem extends ValueHolder<TrainingDetailInfo.Description> {
    public DescriptionItem(@NonNull TrainingDetailInfo.Description value) {
        super(value);
    }
}
