/*
 * Shows one star plan card in a horizontal row, mirroring PlanViewHolder but reading StarPlanItem
 * data from a StarPlanSection. The section is both the data source and the shared state. Binding
 * reads the item at the sub-source position, and focus changes and clicks look it up again by the
 * same index. The key handler reads the section's row index to decide whether pressing up leaves
 * the rows. Focus restyles the card and passes the gif cover to FocusAnimator, and a click opens
 * the plan's detail screen.
 */
package com.dalsaria.yoga.ui.main.plan.holder;

import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.dalsaria.palaemon.listener.OnPalaemonFocusListener;
import com.dalsaria.palaemon.listener.PalaemonKeyListener;
import com.dalsaria.palaemon.layout.RelativeLayout2;
import com.dalsaria.yoga.R;
import com.dalsaria.yoga.control.layout.FitLinearLayout;
import com.dalsaria.yoga.control.layout.FitRelativeLayout;
import com.dalsaria.yoga.control.view.FitImageView;
import com.dalsaria.yoga.control.view.FitMarqueeTextView;
import com.dalsaria.yoga.control.view.FitTextView;
import com.dalsaria.yoga.provider.common.event.TrainingFocusEvent;
import com.dalsaria.yoga.provider.dal.net.http.entity.StarPlanItem;
import com.dalsaria.yoga.provider.support.bus.EventBus;
import com.dalsaria.yoga.ui.main.model.StarPlanItem2;
import com.dalsaria.yoga.ui.main.plan.section.StarPlanSection;
import com.dalsaria.yoga.util.FocusAnimator;
import com.dalsaria.yoga.util.FocusMover;
import com.dalsaria.yoga.util.FontHelper;
import com.dalsaria.yoga.util.NumberFormatter;
import com.dalsaria.yoga.util.PlanRouter;
import com.dalsaria.yoga.util.ResUtils;
import com.wangjie.seizerecyclerview.BaseViewHolder;
import com.wangjie.seizerecyclerview.SeizePosition;

/**
 * Describe ：明星课VIEWHOLDER
 */
public class StarPlanViewHolder extends BaseViewHolder implements View.OnClickListener, OnPalaemonFocusListener,
        PalaemonKeyListener {

    /**
     * Adapter that created this holder; it supplies both the items and the row index checked on
     * key presses.
     */
    private StarPlanSection section;

    private FitImageView focusImage;
    private FitImageView coverImage;
    private FitImageView gifImage;
    private FitImageView tagImage;

    private FitRelativeLayout bottomLayout;
    private FitMarqueeTextView titleText;
    private FitTextView courseText;
    private FitTextView peopleText;
    private FitImageView lockImage;
    private FitLinearLayout priceLayout;
    private FitTextView priceText;

    /**
     * Inflates the same card layout as PlanViewHolder without attaching it. It then registers this
     * holder for focus, key and click callbacks and caches the child views once.
     */
    public StarPlanViewHolder(ViewGroup parent, StarPlanSection section) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_plan_item, parent, false));

        // The section is stored before the listeners are registered, since they all read it. The
        // casts that follow throw ClassCastException unless the layout's root is a
        // RelativeLayout2.
        this.section = section;

        ((RelativeLayout2) itemView).setOnPalaemonFocusListener(this);
        ((RelativeLayout2) itemView).setPalaemonKeyListener(this);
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
        priceLayout = (FitLinearLayout) itemView.findViewById(R.id.adapter_plan_item_price_ll);
        priceText = (FitTextView) itemView.findViewById(R.id.adapter_plan_item_price_tv);
        // Only the price text uses the helper's typeface.
        priceText.setTypeface(FontHelper.getInstance().getTypeface());

    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, SeizePosition position) {
        // Position within this section's list, not within the whole RecyclerView; the focus and
        // click handlers use the same index.
        int p = position.getSubSourcePosition();
        StarPlanItem2 starPlanItem = section.getItems().get(p);
        StarPlanItem item = starPlanItem.getValue();

        // Fallback images cycle by p % 6: index 8 uses default image 2, the same as index 2.
        Glide.with(itemView.getContext()).load(item.getCover()).placeholder(ResUtils.getDefaultImageRes(p % 6)).error(ResUtils.getDefaultImageRes(p % 6)).into(coverImage);
        titleText.setText(item.getTitle());
        // Produces text such as 共5节课; the people count is formatted by NumberFormatter before 人练过
        // is appended.
        courseText.setText("共" + item.getCourseCount() + "节课");
        peopleText.setText(NumberFormatter.formatCount(item.getPeople()) + "人练过");

        // 0: show price, 1: show bought badge, 2: show neither
        switch (starPlanItem.getPosition()) {
            // Both views are set in each branch, because a recycled card keeps the visibility of
            // its last item. Any other value changes neither view.
            case 0:
                priceLayout.setVisibility(View.VISIBLE);
                lockImage.setVisibility(View.GONE);
                priceText.setText(item.getPrice());
                break;
            case 1:
                lockImage.setVisibility(View.VISIBLE);
                priceLayout.setVisibility(View.GONE);
                lockImage.setImageDrawable(ResUtils.getDrawable(R.drawable.ic_star_bought));
                break;
            case 2:
                priceLayout.setVisibility(View.GONE);
                lockImage.setVisibility(View.GONE);
                break;
        }

        // The tag image has no placeholder or error drawable, unlike the cover.
        Glide.with(tagImage.getContext()).load(item.getTagpic()).into(tagImage);
    }

    /**
     * Called on both focus gain and focus loss. Every style is given for both states, so the card
     * fully reverts when focus leaves.
     */
    @Override
    public void onPalaemonFocusChanged(View v, boolean hasFocus) {

        focusImage.setVisibility(hasFocus ? View.VISIBLE : View.GONE);

        bottomLayout.setBackgroundColor(hasFocus ? ResUtils.getColor(R.color.appTheme) : 0x99404040);
        courseText.setTextColor(hasFocus ? 0xCCFFFFFF : 0x99FFFFFF);
        peopleText.setTextColor(hasFocus ? 0xCCFFFFFF : 0x99FFFFFF);

        // Horizontal scrolling of the title is turned on only while the card has focus.
        titleText.setHorizontallyScrolling(hasFocus);

        courseText.setIcon(ResUtils.getDrawable(hasFocus ? R.drawable.ic_course_focus : R.drawable.ic_course_default),
                7, 24, 24);
        peopleText.setIcon(ResUtils.getDrawable(hasFocus ? R.drawable.ic_people_focus : R.drawable.ic_people_default),
                7, 24, 24);

        // The item is read again at focus time, so the gif URL always matches the currently bound
        // item.
        StarPlanItem item = section.getItem(getSeizePosition().getSubSourcePosition()).getValue();

        String gifUrl = item.getGifCover();
        // FocusAnimator receives hasFocus, so this one call serves both focus directions.
        FocusAnimator.animateFocus(gifImage.getContext(), gifUrl, gifImage, hasFocus);

    }

    /**
     * Only key-down events are handled; returning false leaves the key to the default focus
     * search.
     */
    @Override
    public boolean onPalaemonKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_UP:
                    // pressing up in the first row hands focus back to the top
                    if (section.getPosition() != null
                            && section.getPosition() == 0) {
                        // Consumed so that focus does not also move inside the RecyclerView. The
                        // null check above guards the unboxing while the section has no row index
                        // yet.
                        EventBus.getInstance().post(new TrainingFocusEvent());
                        return true;
                    }
                    // Pressing up from any row but the first falls through to false.
                    break;
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    // FocusMover moves focus sideways, and its return value decides whether the
                    // key is consumed.
                    return FocusMover.movePrevious(v);
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    return FocusMover.moveNextSelect(v);
            }
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        // The item is looked up at click time; if it is null, the click does nothing.
        StarPlanItem2 starPlanItem = section.getItem(getSeizePosition().getSubSourcePosition());
        if (starPlanItem != null) {
            StarPlanItem item = starPlanItem.getValue();
            // Opens the plan's detail screen from its plan id and plan type.
            PlanRouter.openPlanDetail(itemView.getContext(),
                    item.getPlanId(),
                    item.getPlantype());
        }
    }

}
