/*
 * Renders one banner row from a series model, shows focus by revealing a frame image and scaling
 * the foreground, and routes clicks and remote keys. The holder registers itself as click, focus
 * and key listener on the inflated root, so the root must be a RelativeLayout2 or the cast throws.
 * Bind and click both read the first BannerItem of the series at the holder's sub-source position
 * from the shared banners adapter. Clicks post tracking and stop-video events on the app EventBus,
 * then either open a plan through PlanRouter or hand off to an optional OnBannerActionListener.
 */
package com.dalsaria.yoga.ui.main.adapter2;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.dalsaria.palaemon.listener.OnPalaemonFocusListener;
import com.dalsaria.palaemon.listener.PalaemonKeyListener;
import com.dalsaria.palaemon.layout.RelativeLayout2;
import com.dalsaria.yoga.R;
import com.dalsaria.yoga.control.view.FitImageView;
import com.dalsaria.yoga.provider.logic.event.TextHolder;
import com.dalsaria.yoga.provider.common.event.TrainingFocusEvent;
import com.dalsaria.yoga.provider.common.event.StopVideoEvent;
import com.dalsaria.yoga.provider.dal.net.http.entity.BannerItem;
import com.dalsaria.yoga.provider.support.bus.EventBus;
import com.dalsaria.yoga.ui.base.adapter.BaseListAdapter;
import com.dalsaria.yoga.ui.main.course.model.BaseSeriesModel;
import com.dalsaria.yoga.util.FocusMover;
import com.dalsaria.yoga.util.PlanRouter;
import com.wangjie.seizerecyclerview.BaseViewHolder;
import com.wangjie.seizerecyclerview.SeizePosition;

public class BannerViewHolder extends BaseViewHolder implements View.OnClickListener, OnPalaemonFocusListener, PalaemonKeyListener {

    /**
     * Outer series adapter shared with the row list; indexed by sub-source position on bind and on
     * click.
     */
    private BaseListAdapter<BaseSeriesModel> banners;

    private FitImageView backgroundImageView;
    private FitImageView foregroundImageView;
    private FitImageView focusImageView;

    public BannerViewHolder(ViewGroup parent, BaseListAdapter<BaseSeriesModel> banners) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_banner, parent, false));
        this.banners = banners;
        itemView.setOnClickListener(this);
        ((RelativeLayout2) itemView).setOnPalaemonFocusListener(this);
        ((RelativeLayout2) itemView).setPalaemonKeyListener(this);

        backgroundImageView = (FitImageView) itemView.findViewById(R.id.adapter_banner_background_iv);
        foregroundImageView = (FitImageView) itemView.findViewById(R.id.adapter_banner_foreground_iv);
        focusImageView = (FitImageView) itemView.findViewById(R.id.adapter_banner_focus_iv);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder baseViewHolder, SeizePosition seizeGuestureEvent) {
        // Only the first banner of the series is shown; an empty banner list throws
        // IndexOutOfBoundsException here.
        BannerItem bannerItem = banners.getList().get(seizeGuestureEvent.getSubSourcePosition()).getSeriesItem().getBannerItemList().get(0);
        // The background falls back to a default drawable while loading and on failure; the
        // foreground has no fallback.
        Glide.with(backgroundImageView.getContext()).load(bannerItem.getBackground()).placeholder(R.drawable.ic_banner_default).error(R.drawable.ic_banner_default).into(backgroundImageView);
        Glide.with(foregroundImageView.getContext()).load(bannerItem.getForeground()).into(foregroundImageView);
    }

    @Override
    public void onPalaemonFocusChanged(View view, boolean hasFocus) {
        // The frame image is only visible while focused, and the foreground alone scales.
        focusImageView.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
        // Gaining focus animates 1.0 to 1.1, losing it animates 1.1 back to 1.0, so each change
        // starts from the other state's end value.
        PropertyValuesHolder pvhX = PropertyValuesHolder.ofFloat("scaleX", hasFocus ? 1.0f : 1.1f, hasFocus ? 1.1f : 1.0f);
        PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat("scaleY", hasFocus ? 1.0f : 1.1f, hasFocus ? 1.1f : 1.0f);
        ObjectAnimator.ofPropertyValuesHolder(foregroundImageView, pvhX, pvhY).setDuration(300).start();
    }

    @Override
    public void onClick(View view) {
        // A click in touch mode first posts StopVideoEvent; a remote-confirm click skips it.
        if (itemView.isInTouchMode()) {
            EventBus.getInstance().post(new StopVideoEvent());
        }

        BaseSeriesModel baseSeriesModel = banners.getList().get(getSeizePosition().getSubSourcePosition());
        BannerItem bannerItem = baseSeriesModel.getSeriesItem().getBannerItemList().get(0);

        // The tracking event prefix depends on whether the series model is flagged focused, and
        // the suffix is the model's own position.
        if (!baseSeriesModel.getFocused()) {
            EventBus.getInstance().post(new TextHolder("jckc_hb_" + baseSeriesModel.getPosition()));
        } else {
            EventBus.getInstance().post(new TextHolder("mxkc_hb_" + baseSeriesModel.getPosition()));
        }

        // plan type 3 is handled by the listener instead of opening the plan
        if (3 == bannerItem.getPlantype()) {
            if (actionListener != null) {
                actionListener.onBannerClick();
            }
        } else {
            PlanRouter.openPlanDetail(itemView.getContext(), bannerItem.getPlanId(), bannerItem.getPlantype());
        }
    }

    @Override
    public boolean onPalaemonKey(View view, int keyCode, KeyEvent keyEvent) {
        // Only key-down events are handled; key-up always falls through with false.
        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_UP:
                    // Only the item at index 0 hands DPAD_UP to the top bar via TrainingFocusEvent,
                    // and it consumes the key.
                    if (getSeizePosition().getSubSourcePosition() == 0) {
                        EventBus.getInstance().post(new TrainingFocusEvent());
                        return true;
                    }
                    break;
                // Left and right never move focus off the banner: the view shakes and the key is
                // consumed.
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    FocusMover.shakeHorizontal(view);
                    return true;
            }
        }
        // Unhandled keys return false so default focus search proceeds.
        return false;
    }

    /**
     * Null until setActionListener is called; plan type 3 clicks do nothing while it is null.
     */
    private OnBannerActionListener actionListener;

    public void setActionListener(OnBannerActionListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * Callback for banners whose plan type is 3, which are not routed to a plan page.
     */
    public interface OnBannerActionListener{
        public void onBannerClick();
    }
}
