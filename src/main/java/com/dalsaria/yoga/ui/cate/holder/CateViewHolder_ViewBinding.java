/*
 * ButterKnife binding for CateViewHolder. The constructor copies each required view from the
 * inflated tile into the holder's fields. It also attaches click and focus listeners to the root
 * that forward to the holder's onClick and onFocusChange. unbind reverses this once, clearing the
 * fields and listeners so the holder and its views stop pointing at each other.
 */
package com.dalsaria.yoga.ui.cate.holder;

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

public class CateViewHolder_ViewBinding implements Unbinder {
  private CateViewHolder target;

  private View rootView;

  @UiThread
  public CateViewHolder_ViewBinding(final CateViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException if an id is missing or the view has
    // another type, so the layout and the field types must agree.
    target.coverIv = Utils.findRequiredViewAsType(source, R.id.adapter_plan_item_cover_iv, "field 'coverIv'", FitImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.adapter_plan_item_title_tv, "field 'titleTv'", FitMarqueeTextView.class);
    target.courseTv = Utils.findRequiredViewAsType(source, R.id.adapter_plan_item_course_tv, "field 'courseTv'", FitTextView.class);
    target.peopleTv = Utils.findRequiredViewAsType(source, R.id.adapter_plan_item_people_tv, "field 'peopleTv'", FitTextView.class);
    target.lockIv = Utils.findRequiredViewAsType(source, R.id.adapter_plan_item_lock_iv, "field 'lockIv'", FitImageView.class);
    target.focusIv = Utils.findRequiredViewAsType(source, R.id.adapter_plan_item_focus_iv, "field 'focusIv'", FitImageView.class);
    target.bottomRl = Utils.findRequiredViewAsType(source, R.id.adapter_plan_item_bottom_rl, "field 'bottomRl'", FitRelativeLayout.class);
    target.gifIv = Utils.findRequiredViewAsType(source, R.id.adapter_plan_item_gif_iv, "field 'gifIv'", FitImageView.class);
    target.tagIv = Utils.findRequiredViewAsType(source, R.id.adapter_plan_item_tag_iv, "field 'tagIv'", FitImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.adapter_plan_item_root, "method 'onClick' and method 'onFocusChange'");
    // Kept so unbind can detach both listeners from the same view.
    rootView = view;
    // The debouncing listener ignores further clicks until it re-enables on the next posted frame,
    // so a quick double tap opens the detail once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onFocusChange(p1);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CateViewHolder target = this.target;
    // A second unbind throws; target is cleared first so that check holds.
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

    // Detaching the listeners stops a late event from calling into a holder whose fields are now
    // null.
    rootView.setOnClickListener(null);
    rootView.setOnFocusChangeListener(null);
    rootView = null;
  }
}
