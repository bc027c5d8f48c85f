/*
 * Connects PlanSeriesItemViewHolder's title and plan-list fields to the views in the row layout;
 * the lookups throw IllegalStateException when an id is missing or the view is of another type.
 */
package com.dalsaria.yoga.ui.main.fragment.basic.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalsaria.yoga.R;
import com.dalsaria.yoga.control.view.FitHorizontalRecyclerView;
import com.dalsaria.yoga.control.view.FitTextView;

public class PlanSeriesItemViewHolder_ViewBinding implements Unbinder {
  private PlanSeriesItemViewHolder target;

  @UiThread
  public PlanSeriesItemViewHolder_ViewBinding(PlanSeriesItemViewHolder target, View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.adapter_series_item_b_title_tv, "field 'titleTv'", FitTextView.class);
    target.planRecyclerView = Utils.findRequiredViewAsType(source, R.id.adapter_series_item_b_plan_recycler_view, "field 'planRecyclerView'", FitHorizontalRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlanSeriesItemViewHolder target = this.target;
    // A second unbind finds target already null and throws, so the two fields are cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.planRecyclerView = null;
  }
}
