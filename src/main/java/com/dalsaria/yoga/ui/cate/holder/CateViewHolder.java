/*
 * One tile of the category grid. It binds a PlanItem from the adapter's list, restyles itself on
 * focus, steers D-pad left and right, and opens the plan on click. The adapter is the shared
 * source: each tile reads its item by sub-source position and asks
 * adapter.getCallback().isMember() to choose between the lock icon, the free badge or no icon.
 * Views are injected by the binding class, which also routes root click and focus events to
 * onClick and onFocusChange.
 */
package com.dalsaria.yoga.ui.cate.holder;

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
import com.dalsaria.yoga.util.ResUtils;
import com.dalsaria.yoga.util.FocusMover;
import com.dalsaria.yoga.util.FocusAnimator;
import com.dalsaria.yoga.util.NumberFormatter;
import com.dalsaria.yoga.util.PlanRouter;
import com.dalsaria.yoga.provider.logic.event.BeanPlaceholder;
import com.dalsaria.yoga.control.layout.FitRelativeLayout;
import com.dalsaria.yoga.control.view.FitImageView;
import com.dalsaria.yoga.control.view.FitMarqueeTextView;
import com.dalsaria.yoga.control.view.FitTextView;
import com.dalsaria.yoga.dal.http.pojo.PlanItem;
import com.dalsaria.yoga.provider.support.bus.EventBus;
import com.dalsaria.yoga.ui.cate.adapter.CateAdapter;
import com.wangjie.seizerecyclerview.BaseViewHolder;
import com.wangjie.seizerecyclerview.SeizePosition;

public class CateViewHolder extends BaseViewHolder implements PalaemonKeyListener {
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

    private CateAdapter adapter;

    /**
     * Inflates the tile layout; its root must be a PalaemonView or the cast throws
     * ClassCastException, and ButterKnife.bind fills the view fields before anything touches them.
     */
    public CateViewHolder(ViewGroup parent, CateAdapter adapter) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_plan_item, parent, false));
        ButterKnife.bind(this, itemView);
        this.adapter = adapter;
        ((PalaemonView) itemView).setPalaemonKeyListener(this);
    }


    @Override
    public void onBindViewHolder(BaseViewHolder holder, SeizePosition seizePosition) {
        // Index into the adapter's own list, used both to fetch the item and to pick the fallback
        // image.
        int index = seizePosition.getSubSourcePosition();
        PlanItem item = adapter.getList().get(index);
        Glide.with(itemView.getContext())
                .load(item.getCover())
                .placeholder(ResUtils.getDefaultImageRes(index % 6))
                .error(ResUtils.getDefaultImageRes(index % 6))
                .into(coverIv);
        titleTv.setText(item.getTitle());
        // The label is built from the course count, while the line below formats the training
        // count through NumberFormatter.
        courseTv.setText("共" + item.getCourseCount() + "节课");
        peopleTv.setText(NumberFormatter.formatCount(item.getTrainingCount()) + "人练过");

        // free plans show the free badge, locked ones a lock unless the user is a member
        Drawable lockDrawable = item.getFree() == 1 ?
                ResUtils.getDrawable(R.drawable.ic_free_default) :
                adapter.getCallback().isMember() ?
                        null :
                        ResUtils.getDrawable(R.drawable.ic_lock_default);
        lockIv.setImageDrawable(lockDrawable);

        Glide.with(tagIv.getContext()).load(item.getTagPic()).into(tagIv);
    }


    /**
     * Applies the focused or resting look; it must stay in step with onBindViewHolder, which draws
     * the resting state.
     */
    @OnFocusChange(R.id.adapter_plan_item_root)
    public void onFocusChange(boolean isFocus) {
        focusIv.setVisibility(isFocus ? View.VISIBLE : View.GONE);
        bottomRl.setBackgroundColor(isFocus ? ResUtils.getColor(R.color.appTheme) : 0x99404040);
        courseTv.setTextColor(isFocus ? 0xCCFFFFFF : 0x99FFFFFF);
        // The negated test gives the same mapping as courseTv: 0xCCFFFFFF when focused, 0x99FFFFFF
        // at rest.
        peopleTv.setTextColor(!isFocus ? 0x99FFFFFF : 0xCCFFFFFF);
        // Only the focused title scrolls sideways, so resting tiles hold still.
        titleTv.setHorizontallyScrolling(isFocus);

        courseTv.setIcon(ResUtils.getDrawable(isFocus ? R.drawable.ic_course_focus : R.drawable.ic_course_default), 7, 24, 24);
        peopleTv.setIcon(ResUtils.getDrawable(isFocus ? R.drawable.ic_people_focus : R.drawable.ic_people_default), 7, 24, 24);

        // Uses the same index rule as onBindViewHolder, so the item matches the one shown.
        PlanItem item = adapter.getItem(getSeizePosition().getSubSourcePosition());
        String gifUrl = item.getGifCover();
        // Called on gaining and losing focus alike, passing the flag so FocusAnimator can tell the
        // two apart.
        FocusAnimator.animateFocus(gifIv.getContext(), gifUrl, gifIv, isFocus);

        // Same three-way choice as in binding, but using the focus variants of the free and lock
        // icons.
        Drawable lockDrawable = item.getFree() == 1 ?
                ResUtils.getDrawable(isFocus ? R.drawable.ic_free_focus : R.drawable.ic_free_default) :
                adapter.getCallback().isMember() ?
                        null :
                        ResUtils.getDrawable(isFocus ? R.drawable.ic_lock_focus : R.drawable.ic_lock_default);
        lockIv.setImageDrawable(lockDrawable);
    }

    /**
     * Handles only key-down; every other action and key returns false, so normal handling such as
     * up, down and confirm goes on.
     */
    @Override
    public boolean onPalaemonKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    // FocusMover's result decides whether the press is consumed or passed on.
                    return FocusMover.movePrevious(v);
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    return FocusMover.moveNextSelect(v);
                default:
                    break;
            }
        }
        return false;
    }

    @OnClick(R.id.adapter_plan_item_root)
    public void onClick() {
        // Touch taps also post a BeanPlaceholder. D-pad clicks skip it but still navigate.
        if (itemView.isInTouchMode()) {
            EventBus.getInstance().post(new BeanPlaceholder());
        }

        PlanItem item = adapter.getItem(getSeizePosition().getSubSourcePosition());
        // Item ids arrive as strings; parseInt throws NumberFormatException if planId or plantype
        // is not a number.
        PlanRouter.openPlanDetail(itemView.getContext(), Integer.parseInt(item.getPlanId()), Integer.parseInt(item.getPlantype()));
    }


}
