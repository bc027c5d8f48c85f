/*
 * Connects MainActivity's view fields to the views in its layout, and routes the avatar
 * container's click and focus events to the activity's handlers. The constructor looks up each
 * view under a source root and assigns it to a field of the activity. It also keeps the avatar
 * container so that unbind can detach that view's listeners. unbind clears those fields and
 * listeners, and it can run only once per binding.
 */
package com.dalsaria.yoga.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsaria.yoga.R;
import com.dalsaria.yoga.control.layout.FitRelativeLayout;
import com.dalsaria.yoga.control.view.FitHorizontalRecyclerView;
import com.dalsaria.yoga.control.view.FitImageView;
import com.dalsaria.yoga.control.view.FitVideoView;
import com.dalsaria.yoga.control.view.FitViewPager;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * Kept only so unbind can remove the click and focus listeners set on the avatar container; it
   * is the same view that is assigned to target.avatarFl.
   */
  private View avatarRlView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set before this runs, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException naming the quoted field when the id is
    // missing under source or the view is of another type.
    target.backgroundIv = Utils.findRequiredViewAsType(source, R.id.activity_main_background_iv, "field 'backgroundIv'", FitImageView.class);
    target.avatarIv = Utils.findRequiredViewAsType(source, R.id.activity_main_avatar_iv, "field 'avatarIv'", FitImageView.class);
    // The avatar container needs a field and two listeners, so it is found once as a plain View
    // and then cast separately.
    view = Utils.findRequiredView(source, R.id.activity_main_avatar_rl, "field 'avatarFl', method 'onAvatarClick', and method 'onAvatarFocusChange'");
    target.avatarFl = Utils.castView(view, R.id.activity_main_avatar_rl, "field 'avatarFl'", FitRelativeLayout.class);
    avatarRlView = view;
    // The debouncing listener ignores clicks that arrive before it re-enables itself, so a rapid
    // double press calls onAvatarClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAvatarClick();
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onAvatarFocusChange(hasFocus);
      }
    });
    target.tabRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_main_tab_recycler_view, "field 'tabRecyclerView'", FitHorizontalRecyclerView.class);
    target.diamondIv = Utils.findRequiredViewAsType(source, R.id.activity_main_diamond_iv, "field 'diamondIv'", FitImageView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.activity_main_view_pager, "field 'viewPager'", FitViewPager.class);
    target.videoView = Utils.findRequiredViewAsType(source, R.id.activity_video_view, "field 'videoView'", FitVideoView.class);
    target.expiredIv = Utils.findRequiredViewAsType(source, R.id.activity_main_expired_iv, "field 'expiredIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // Setting target to null first makes a second unbind throw instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backgroundIv = null;
    target.avatarIv = null;
    target.avatarFl = null;
    target.tabRecyclerView = null;
    target.diamondIv = null;
    target.viewPager = null;
    target.videoView = null;
    target.expiredIv = null;

    // Removing the listeners stops the avatar view from calling into the activity after unbinding.
    avatarRlView.setOnClickListener(null);
    avatarRlView.setOnFocusChangeListener(null);
    avatarRlView = null;
  }
}
