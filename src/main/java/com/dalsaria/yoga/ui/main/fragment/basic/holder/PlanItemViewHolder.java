/*
 * Shows one course plan as a card in a horizontal list and reacts to click, focus and
 * remote-control key input on it. The holder reads its PlanItemData from the PlanItemAdapter
 * passed in, indexed by the sub-source position, both when binding and when handling events.
 * Binding fills the cover, the texts and a free or lock badge. Focus changes swap in highlighted
 * colors, icons and badge and call GifLoader. Clicks open the plan and report its id to the
 * adapter's listener. Up-key presses go to that same listener, and left and right go to
 * FocusHelper.
 */
package com.dalsaria.yoga.ui.main.fragment.basic.holder;

import android.graphics.drawable.Drawable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;

import com.bumptech.glide.Glide;
import com.dalsaria.palaemon.listener.PalaemonKeyListener;
import com.dalsaria.palaemon.view.PalaemonView;
import com.dalsaria.yoga.R;
import com.dalsaria.yoga.util.DefaultPicUtil;
import com.dalsaria.yoga.util.FocusHelper;
import com.dalsaria.yoga.util.GifLoader;
import com.dalsaria.yoga.util.NumberFormatter;
import com.dalsaria.yoga.util.PlanNavigator;
import com.dalsaria.yoga.bll.event.TouchClickEvent;
import com.dalsaria.yoga.control.layout.FitRelativeLayout;
import com.dalsaria.yoga.control.view.FitImageView;
import com.dalsaria.yoga.control.view.FitMarqueeTextView;
import com.dalsaria.yoga.control.view.FitTextView;
import com.dalsaria.yoga.dal.http.pojo.PlanItem;
import com.dalsaria.yoga.provider.support.bus.EventBus;
import com.dalsaria.yoga.ui.main.fragment.basic.adapter.PlanItemAdapter;
import com.dalsaria.yoga.ui.main.fragment.basic.model.PlanItemData;
import com.wangjie.seizerecyclerview.BaseViewHolder;
import com.wangjie.seizerecyclerview.SeizePosition;

/**
 * 首页 课程 ViewHolder
 */

public class PlanItemViewHolder extends BaseViewHolder implements PalaemonKeyListener, FocusableHolder {

    @BindView(R.id.adapter_plan_item_cover_iv)
    FitImageView coverIv;

    @BindView(R.id.adapter_plan_item_title_tv)
    FitMarqueeTextView titleTv;

    @BindView(R.id.adapter_plan_item_course_tv)
    FitTextView courseTv;

    @BindView(R.id.adapter_plan_item_people_tv)
    FitTextView peopleTv;

    @BindView(R.id.adapter_plan_item_lock_iv)
    FitImageView lockIv;

    @BindView(R.id.adapter_plan_item_focus_iv)
    FitImageView focusIv;

    @BindView(R.id.adapter_plan_item_bottom_rl)
    FitRelativeLayout bottomRl;

    @BindView(R.id.adapter_plan_item_gif_iv)
    FitImageView gifIv;

    @BindView(R.id.adapter_plan_item_tag_iv)
    FitImageView tagIv;

    /**
     * Source of the data for every position, and of the listener that receives plan clicks and
     * up-key presses.
     */
    private PlanItemAdapter planAdapter;

    /**
     * The inflated root must be a PalaemonView, because the constructor casts itemView to register
     * this holder as its key listener.
     */
    public PlanItemViewHolder(ViewGroup viewGroup, PlanItemAdapter adapter) {
        super(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_plan_item, viewGroup, false));
        ButterKnife.bind(this, itemView);
        planAdapter = adapter;
        ((PalaemonView) itemView).setPalaemonKeyListener(this);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, SeizePosition info) {
        int position = info.getSubSourcePosition();
        // The cast assumes that every list element at this holder's positions is a PlanItemData.
        PlanItemData data = (PlanItemData) planAdapter.getList().get(position);
        PlanItem item = data.getPlanItem();
        // Placeholder and error image cycle through six defaults by position: position 7 gives 7 %
        // 6 = 1, so neighbouring cards differ while a cover loads or after it fails.
        Glide
                .with(itemView.getContext())
                .load(item.getCover())
                .placeholder(DefaultPicUtil.getDefaultPic(position % 6))
                .error(DefaultPicUtil.getDefaultPic(position % 6))
                .into(coverIv);
        titleTv.setText(item.getTitle());
        courseTv.setText("共" + item.getCourseCount() + "节课");
        peopleTv.setText(NumberFormatter.format(item.getTrainingCount()) + "人练过");

        Drawable drawable;
        // Free plans (getFree() == 1) show the free badge. Other plans show the lock badge only
        // while locked, and null clears a badge left on this view by an earlier bind.
        if (item.getFree() == 1) {
            drawable = DefaultPicUtil.getDrawable(R.drawable.ic_free_default);
        } else {
            drawable = data.isUnlocked() ? null : DefaultPicUtil.getDrawable(R.drawable.ic_lock_default);
        }
        lockIv.setImageDrawable(drawable);

        Glide.with(tagIv.getContext())
                .load(item.getTagPic())
                .into(tagIv);
    }

    @OnClick(R.id.adapter_plan_item_root)
    public void onClick() {
        // In touch mode a TouchClickEvent is posted on every tap, before the item lookup and
        // whether or not an item is found.
        if (itemView.isInTouchMode()) {
            EventBus.getInstance().post(new TouchClickEvent());
        }

        // The item is looked up again by current position rather than kept from bind time; a null
        // item makes the click do nothing further.
        PlanItemData data = planAdapter.getItem(getSeizePosition().getSubSourcePosition());
        if (data != null) {
            PlanItem item = data.getPlanItem();
            PlanNavigator.openPlan(itemView.getContext(), item.getPlanId(), item.getPlantype());

            // The listener receives the plan id only after navigation to the plan has been
            // started.
            if (planAdapter.getListener() != null) {
                planAdapter.getListener().onPlanClick(item.getPlanId());
            }
        }
    }

    @OnFocusChange(R.id.adapter_plan_item_root)
    public void onFocusChange(boolean hasFocus) {
        // Focused cards get the focus frame, the theme color behind the bottom strip and more
        // opaque white text (alpha 0xcc instead of 0x99); the title scrolls horizontally only
        // while focused.
        focusIv.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
        bottomRl.setBackgroundColor(hasFocus ? DefaultPicUtil.getColor(R.color.appTheme) : 0x99404040);
        courseTv.setTextColor(hasFocus ? 0xccffffff : 0x99ffffff);
        peopleTv.setTextColor(hasFocus ? 0xccffffff : 0x99ffffff);
        titleTv.setHorizontallyScrolling(hasFocus);
        courseTv.setDrawable(DefaultPicUtil.getDrawable(hasFocus ? R.drawable.ic_course_focus : R.drawable.ic_course_default), 7, 24, 24);
        peopleTv.setDrawable(DefaultPicUtil.getDrawable(hasFocus ? R.drawable.ic_people_focus : R.drawable.ic_people_default), 7, 24, 24);

        PlanItemData data = planAdapter.getItem(getSeizePosition().getSubSourcePosition());
        String url = data.getPlanItem().getGifCover();
        // The focus flag is passed to GifLoader with the GIF cover url, so both gaining and losing
        // focus call it for this card.
        GifLoader.load(gifIv.getContext(), url, gifIv, hasFocus);

        // Same badge rule as in onBindViewHolder but with the focused icon variants; the two
        // places must be changed together.
        Drawable drawable;
        if (data.getPlanItem().getFree() == 1) {
            drawable = DefaultPicUtil.getDrawable(hasFocus ? R.drawable.ic_free_focus : R.drawable.ic_free_default);
        } else {
            drawable = data.isUnlocked() ? null : DefaultPicUtil.getDrawable(hasFocus ? R.drawable.ic_lock_focus : R.drawable.ic_lock_default);
        }

        lockIv.setImageDrawable(drawable);
    }

    @Override
    public boolean onPalaemonKey(View view, int keyCode, KeyEvent keyEvent) {
        boolean ret = false;
        // Only key-down events are examined; every other action returns false.
        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_UP:
                    // Without a listener the up key is left unconsumed.
                    if (planAdapter.getListener() != null) {
                        ret = planAdapter.getListener().onItemKeyUp();
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    ret = FocusHelper.onLeftKey(view);
                    break;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    ret = FocusHelper.onRightKey(view);
                    break;
            }
        }
        // Keys other than up, left and right return false and are not consumed.
        return ret;
    }

    @Override
    public void requestDefaultFocus() {
        // Called through FocusableHolder, for example by
        // PlanSeriesItemViewHolder.requestDefaultFocus, to put focus on this card.
        itemView.requestFocus();
    }
}
