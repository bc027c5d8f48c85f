/*
 * Renders one training-plan card inside a horizontal row with cover, title, lesson count, training
 * count and an optional day or week badge. Focus changes recolor the bottom bar and texts, swap
 * the two icons between focus and default drawables, and scale the cover up or down. Up-navigation
 * to the top bar relies on the row index that SeriesPlanViewHolder stores on the shared
 * MyPlanItemModel. A click opens the plan detail for the item's id and type and then posts a
 * tracking event that carries the plan id.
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
import com.dalsaria.yoga.control.layout.FitRelativeLayout;
import com.dalsaria.yoga.control.view.FitImageView;
import com.dalsaria.yoga.control.view.FitMarqueeTextView;
import com.dalsaria.yoga.control.view.FitTextView;
import com.dalsaria.yoga.provider.logic.event.TextHolder;
import com.dalsaria.yoga.provider.common.event.TrainingFocusEvent;
import com.dalsaria.yoga.provider.common.event.StopVideoEvent;
import com.dalsaria.yoga.provider.dal.net.http.entity.MyPlanItem;
import com.dalsaria.yoga.provider.support.bus.EventBus;
import com.dalsaria.yoga.ui.main.items.adapter.MyPlanItemModel;
import com.dalsaria.yoga.util.FocusMover;
import com.dalsaria.yoga.util.FontHelper;
import com.dalsaria.yoga.util.NumberFormatter;
import com.dalsaria.yoga.util.PlanRouter;
import com.dalsaria.yoga.util.ResUtils;
import com.wangjie.seizerecyclerview.BaseViewHolder;
import com.wangjie.seizerecyclerview.SeizePosition;

public class MyPlanViewHolder extends BaseViewHolder implements View.OnClickListener, OnPalaemonFocusListener, PalaemonKeyListener {

    /**
     * Model owned by the enclosing row; bind reads getItems() directly while click goes through
     * getItem, which may return null.
     */
    private MyPlanItemModel planAdapter;

    private FitImageView coverImageView;
    private FitImageView focusImageView;
    private FitRelativeLayout bottomLayout;
    private FitMarqueeTextView titleTextView;
    private FitTextView durationTextView;
    private FitTextView trainedTextView;
    private FitImageView lockImageView;
    /**
     * The badge gets a custom typeface from FontHelper once, when the holder is built.
     */
    private FitTextView daysTextView;

    public MyPlanViewHolder(ViewGroup parent, MyPlanItemModel planAdapter) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_my_plan_item, parent, false));
        this.planAdapter = planAdapter;
        ((RelativeLayout2) itemView).setOnPalaemonFocusListener(this);
        ((RelativeLayout2) itemView).setPalaemonKeyListener(this);
        itemView.setOnClickListener(this);

        coverImageView = (FitImageView) itemView.findViewById(R.id.adapter_my_plan_item_cover_iv);
        focusImageView = (FitImageView) itemView.findViewById(R.id.adapter_my_plan_item_focus_iv);
        bottomLayout = (FitRelativeLayout) itemView.findViewById(R.id.adapter_my_plan_item_bottom_rl);
        titleTextView = (FitMarqueeTextView) itemView.findViewById(R.id.adapter_my_plan_item_title_tv);
        durationTextView = (FitTextView) itemView.findViewById(R.id.adapter_my_plan_item_duration_tv);
        trainedTextView = (FitTextView) itemView.findViewById(R.id.adapter_my_plan_item_trained_tv);
        lockImageView = (FitImageView) itemView.findViewById(R.id.adapter_my_plan_item_lock_iv);
        daysTextView = (FitTextView) itemView.findViewById(R.id.adapter_my_plan_item_days_tv);
        daysTextView.setTypeface(FontHelper.getInstance().getTypeface());
    }

    @Override
    public void onBindViewHolder(BaseViewHolder baseViewHolder, SeizePosition seizeGuestureEvent) {
        int position = seizeGuestureEvent.getSubSourcePosition();
        MyPlanItem item = planAdapter.getItems().get(position);

        // The default cover cycles through six images by position: position 8 uses index 8 % 6 =
        // 2, the same as position 2.
        Glide.with(itemView.getContext()).load(item.getCover())
                .placeholder(ResUtils.getDefaultImageRes(position % 6))
                .error(ResUtils.getDefaultImageRes(position % 6))
                .into(coverImageView);


        titleTextView.setText(item.getTitle());
        // The lesson count is wrapped in fixed prefix and suffix text.
        durationTextView.setText("共" + item.getCourseCount() + "节课");
        trainedTextView.setText(NumberFormatter.formatCount(item.getTrainingCount()) + "人练过");

        // A nonzero day count wins over the week count: days 3 with week 2 shows "Day 3".
        if (item.getDays() != 0) {
            daysTextView.setText("Day " + item.getDays());
        } else if (item.getTraindweek() != 0) {
            daysTextView.setText("Week " + item.getTraindweek());
        }

        // With both counts at 0 the badge is hidden without clearing its text, so a recycled view
        // keeps stale text but never shows it.
        daysTextView.setVisibility(item.getDays() == 0 && item.getTraindweek() == 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onPalaemonFocusChanged(View view, boolean hasFocus) {
        focusImageView.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
        // The unfocused bar is grey at alpha 0x99, about 60% opacity (153/255), instead of the
        // theme color.
        bottomLayout.setBackgroundColor(hasFocus ? ResUtils.getColor(R.color.appTheme) : 0x99404040);
        // Duration and training texts both move between 80% (0xCC) and 60% (0x99) opaque white.
        durationTextView.setTextColor(hasFocus ? 0xCCFFFFFF : 0x99FFFFFF);
        trainedTextView.setTextColor(hasFocus ? 0xCCFFFFFF : 0x99FFFFFF);
        titleTextView.setHorizontallyScrolling(hasFocus);

        // Icons are swapped along with the colors so each text's icon matches its focus state.
        durationTextView.setIcon(ResUtils.getDrawable(hasFocus ? R.drawable.ic_course_focus : R.drawable.ic_course_default), 7, 24, 24);
        trainedTextView.setIcon(ResUtils.getDrawable(hasFocus ? R.drawable.ic_people_focus : R.drawable.ic_people_default), 7, 24, 24);

        // As in the banner holder, focus scales 1.0 to 1.1 over 300 ms and blur reverses it; here
        // the cover is animated.
        PropertyValuesHolder pvhX = PropertyValuesHolder.ofFloat("scaleX", hasFocus ? 1.0f : 1.1f, hasFocus ? 1.1f : 1.0f);
        PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat("scaleY", hasFocus ? 1.0f : 1.1f, hasFocus ? 1.1f : 1.0f);
        ObjectAnimator.ofPropertyValuesHolder(coverImageView, pvhX, pvhY).setDuration(300).start();
    }

    @Override
    public boolean onPalaemonKey(View view, int keyCode, KeyEvent keyEvent) {
        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_UP:
                    // Only row 0 hands up-navigation to the top bar and consumes the key; other
                    // rows fall through with false.
                    if (planAdapter.getPosition() != null && planAdapter.getPosition() == 0) {
                        EventBus.getInstance().post(new TrainingFocusEvent());
                        return true;
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    // The FocusMover result is returned unchanged, so a failed move leaves the key
                    // unconsumed.
                    return FocusMover.movePrevious(view);
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    return FocusMover.moveNextSelect(view);
            }
        }
        return false;
    }

    @Override
    public void onClick(View view) {
        if (itemView.isInTouchMode()) {
            EventBus.getInstance().post(new StopVideoEvent());
        }

        MyPlanItem item = planAdapter.getItem(getSeizePosition().getSubSourcePosition());
        // A null item skips both navigation and the tracking event; the touch-mode StopVideoEvent
        // has already been posted.
        if (item != null) {
            PlanRouter.openPlanDetail(itemView.getContext(), item.getPlanId(), item.getPlantype());
            // The tracking event is posted after navigation starts and reuses the plan id as its
            // suffix.
            EventBus.getInstance().post(new TextHolder("xljh_" + item.getPlanId()));
        }
    }
}
