/*
 * Renders one plan card as a focusable item and reacts to D-pad keys and clicks on it.
 * onBindViewHolder looks up the PlanModel at the holder's sub-source position in the
 * ExerciseItemModel it was given, then fills in the cover, title, counts, tag and lock icon.
 * onPalaemonFocusChanged reads the same model again and switches each element between its focused
 * and unfocused style. The key listener and click handler move focus, post BeanPlaceholder or open
 * the plan detail. The free/lock icon rule is written in both the bind path and the focus path, so
 * a change to it must be made in both places.
 */
package com.dalsaria.yoga.ui.main.adapter2;

import android.graphics.drawable.Drawable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.dalsaria.palaemon.listener.OnPalaemonFocusListener;
import com.dalsaria.palaemon.listener.PalaemonKeyListener;
import com.dalsaria.palaemon.view.PalaemonView;
import com.dalsaria.yoga.R;
import com.dalsaria.yoga.control.layout.FitRelativeLayout;
import com.dalsaria.yoga.control.view.FitImageView;
import com.dalsaria.yoga.control.view.FitMarqueeTextView;
import com.dalsaria.yoga.control.view.FitTextView;
import com.dalsaria.yoga.provider.logic.event.BeanPlaceholder;
import com.dalsaria.yoga.provider.support.bus.EventBus;
import com.dalsaria.yoga.provider.dal.net.http.entity.PlanItem;
import com.dalsaria.yoga.ui.main.items.adapter.ExerciseItemModel;
import com.dalsaria.yoga.ui.main.course.model.PlanModel;
import com.dalsaria.yoga.util.FocusAnimator;
import com.dalsaria.yoga.util.FocusMover;
import com.dalsaria.yoga.util.NumberFormatter;
import com.dalsaria.yoga.util.PlanRouter;
import com.dalsaria.yoga.util.ResUtils;
import com.wangjie.seizerecyclerview.BaseViewHolder;
import com.wangjie.seizerecyclerview.SeizePosition;

public class PlanItemHolder extends BaseViewHolder implements
        View.OnClickListener,
        OnPalaemonFocusListener,
        PalaemonKeyListener {

    private FitImageView focusImage;
    private FitImageView coverImage;
    private FitImageView gifImage;
    private FitImageView tagImage;
    private FitRelativeLayout bottomLayout;
    private FitMarqueeTextView titleText;
    private FitTextView courseText;
    private FitTextView peopleText;
    private FitImageView lockImage;

    /**
     * Holds this card's row: getItems gives the plan list, and getPosition gives the row index
     * used by the up-key check.
     */
    private ExerciseItemModel planStore;

    public PlanItemHolder(ViewGroup parent, ExerciseItemModel store) {
        // The view is inflated with attachToRoot false so the RecyclerView can attach it itself.
        // The layout root must be a PalaemonView, because the constructor casts itemView to one
        // right after this.
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_plan_item, parent, false));

        this.planStore = store;

        ((PalaemonView) itemView).setOnPalaemonFocusListener(this);
        ((PalaemonView) itemView).setPalaemonKeyListener(this);
        itemView.setOnClickListener(this);

        focusImage = (FitImageView) itemView.findViewById(R.id.adapter_plan_item_focus_iv);
        coverImage = (FitImageView) itemView.findViewById(R.id.adapter_plan_item_cover_iv);
        gifImage = (FitImageView) itemView.findViewById(R.id.adapter_plan_item_gif_iv);
        tagImage = (FitImageView) itemView.findViewById(R.id.adapter_plan_item_tag_iv);
        bottomLayout = (FitRelativeLayout) itemView.findViewById(R.id.adapter_plan_item_bottom_rl);
        titleText = (FitMarqueeTextView) itemView.findViewById(R.id.adapter_plan_item_title_tv);
        courseText = (FitTextView) itemView.findViewById(R.id.adapter_plan_item_course_tv);
        peopleText = (FitTextView) itemView.findViewById(R.id.adapter_plan_item_people_tv);
        lockImage = (FitImageView) itemView.findViewById(R.id.adapter_plan_item_lock_iv);

    }

    @Override
    public void onBindViewHolder(BaseViewHolder vh, SeizePosition positions) {
        // The sub-source position indexes into planStore's items. The focus and click handlers
        // reach the same index later through getSeizePosition.
        int position = positions.getSubSourcePosition();
        PlanModel model = planStore.getItems().get(position);
        PlanItem plan = model.getValue();

        Glide.with(itemView.getContext())
                .load(plan.getCover())
                .placeholder(ResUtils.getDefaultImageRes(position % 6))
                .error(ResUtils.getDefaultImageRes(position % 6))
                .into(coverImage);

        titleText.setText(plan.getTitle());
        courseText.setText("共" + plan.getCourseCount() + "节课");
        peopleText.setText(NumberFormatter.formatCount(plan.getTrainingCount()) + "人练过");

        Drawable lock;
        // A plan with free flag 1 always shows the free badge. Any other plan shows no icon when
        // selected and the lock icon when not.
        if (plan.getFree() == 1) {
            lock = ResUtils.getDrawable(R.drawable.ic_free_default);// 免费
        } else {
            lock = model.getSelected() ? null : ResUtils.getDrawable(R.drawable.ic_lock_default);// 解锁、锁定
        }
        lockImage.setImageDrawable(lock);

        Glide.with(tagImage.getContext())
                .load(plan.getTagPic())
                .into(tagImage);
    }

    @Override
    public void onPalaemonFocusChanged(View view, boolean focused) {
        // Focus shows the focus frame, puts the app theme colour behind the bottom bar and
        // brightens the text. Without focus, all three fall back to fixed ARGB constants.
        focusImage.setVisibility(focused ? View.VISIBLE : View.GONE);
        bottomLayout.setBackgroundColor(focused ? ResUtils.getColor(R.color.appTheme) : 0x99404040);
        courseText.setTextColor(focused ? 0xcc_ffffff : 0x99_ffffff);
        peopleText.setTextColor(focused ? 0xcc_ffffff : 0x99_ffffff);
        // Turns horizontal scrolling on only while focused, so a long title scrolls on the focused
        // card alone.
        titleText.setHorizontallyScrolling(focused);

        courseText.setIcon(ResUtils.getDrawable(focused ? R.drawable.ic_course_focus : R.drawable.ic_course_default), 7, 24, 24);
        peopleText.setIcon(ResUtils.getDrawable(focused ? R.drawable.ic_people_focus : R.drawable.ic_people_default), 7, 24, 24);

        // The model is fetched from the holder's current position instead of being kept from bind
        // time, so the styling matches whatever row is bound now.
        PlanModel model = planStore.getItem(getSeizePosition().getSubSourcePosition());
        String gifCover = model.getValue().getGifCover();
        FocusAnimator.animateFocus(gifImage.getContext(), gifCover, gifImage, focused);

        Drawable lock;
        if (model.getValue().getFree() == 1) {
            lock = ResUtils.getDrawable(focused ? R.drawable.ic_free_focus : R.drawable.ic_free_default);// 免费
        } else {
            lock = model.getSelected() ? null : ResUtils.getDrawable(focused ? R.drawable.ic_lock_focus : R.drawable.ic_lock_default);// 解锁、锁定
        }
        lockImage.setImageDrawable(lock);
    }

    @Override
    public boolean onPalaemonKey(View v, int keyCode, KeyEvent event) {
        // Only key-down is handled here. Key-up events and unmatched keys reach return false and
        // go on to default handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_UP:
                    // The Integer is null-checked before comparing with 0 to avoid an unboxing
                    // exception. Pressing up from the first series row posts BeanPlaceholder and
                    // consumes the key.
                    if (planStore.getPosition() != null && planStore.getPosition() == 0) {
                        EventBus.getInstance().post(new BeanPlaceholder());
                        return true;
                    }
                    break;

                case KeyEvent.KEYCODE_DPAD_LEFT:
                    // The key counts as consumed exactly when FocusMover returns true.
                    return FocusMover.movePrevious(v);

                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    return FocusMover.moveNextSelect(v);
            }
        }
        return false;
    }

    @Override
    public void onClick(View view) {
        // In touch mode a tap first posts BeanPlaceholder, the same event the up key sends from
        // the first row, and then opens the detail.
        if (itemView.isInTouchMode()) {
            EventBus.getInstance().post(new BeanPlaceholder());
        }

        PlanModel model = planStore.getItem(getSeizePosition().getSubSourcePosition());
        // A null model skips navigation. Otherwise the plan id and plan type are both passed to
        // PlanRouter.
        if (null != model) {
            PlanItem plan = model.getValue();
            PlanRouter.openPlanDetail(itemView.getContext(), plan.getPlanId(), plan.getPlantype());
        }
    }
}
