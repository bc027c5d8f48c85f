/*
 * Connects PlanItemViewHolder's view fields to the views in its inflated item layout, and sends
 * the card root's click and focus events to the holder's onClick and onFocusChange. The
 * constructor finds each required view under the given source. It also keeps the root so that
 * unbind can detach both listeners. unbind clears the holder's fields and listeners and can run
 * only once.
 */
package com.dalsaria.yoga.ui.main.fragment.basic.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsaria.yoga.R;
import com.dalsaria.yoga.control.layout.FitRelativeLayout;
import com.dalsaria.yoga.control.view.FitImageView;
import com.dalsaria.yoga.control.view.FitMarqueeTextView;
import com.dalsaria.yoga.control.view.FitTextView;

public class PlanItemViewHolder_ViewBinding implements Unbinder {
  private PlanItemViewHolder target;

  /**
   * Retained only for unbind, because the holder has no field for the card root.
   */
  private View itemRootView;

  @UiThread
  public PlanItemViewHolder_ViewBinding(final PlanItemViewHolder target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type makes the lookup throw IllegalStateException naming
    // the quoted field, so the layout must contain every one of these views.
    target.coverIv = Utils.findRequiredViewAsType(source, R.id.adapter_plan_item_cover_iv, "field 'coverIv'", FitImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.adapter_plan_item_title_tv, "field 'titleTv'", FitMarqueeTextView.class);
    target.courseTv = Utils.findRequiredViewAsType(source, R.id.adapter_plan_item_course_tv, "field 'courseTv'", FitTextView.class);
    target.peopleTv = Utils.findRequiredViewAsType(source, R.id.adapter_plan_item_people_tv, "field 'peopleTv'", FitTextView.class);
    target.lockIv = Utils.findRequiredViewAsType(source, R.id.adapter_plan_item_lock_iv, "field 'lockIv'", FitImageView.class);
    target.focusIv = Utils.findRequiredViewAsType(source, R.id.adapter_plan_item_focus_iv, "field 'focusIv'", FitImageView.class);
    target.bottomRl = Utils.findRequiredViewAsType(source, R.id.adapter_plan_item_bottom_rl, "field 'bottomRl'", FitRelativeLayout.class);
    target.gifIv = Utils.findRequiredViewAsType(source, R.id.adapter_plan_item_gif_iv, "field 'gifIv'", FitImageView.class);
    target.tagIv = Utils.findRequiredViewAsType(source, R.id.adapter_plan_item_tag_iv, "field 'tagIv'", FitImageView.class);
    // The root is fetched without a type cast because it is used only to attach listeners.
    view = Utils.findRequiredView(source, R.id.adapter_plan_item_root, "method 'onClick' and method 'onFocusChange'");
    itemRootView = view;
    // Debouncing drops clicks that arrive before the listener re-enables itself, so a quick double
    // press runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    // Each focus change is forwarded with its flag, which drives the card's highlight and badge
    // switch.
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onFocusChange(hasFocus);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PlanItemViewHolder target = this.target;
    // Setting target to null before clearing the fields makes a repeated unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.coverIv = null;
    target.titleTv = null;
    target.courseTv = null;
    target.peopleTv = null;
    target.lockIv = null;
    target.focusIv = null;
    target.bottomRl = null;
    target.gifIv = null;
    target.tagIv = null;

    // After this the card root no longer calls back into the holder.
    itemRootView.setOnClickListener(null);
    itemRootView.setOnFocusChangeListener(null);
    itemRootView = null;
  }
}
