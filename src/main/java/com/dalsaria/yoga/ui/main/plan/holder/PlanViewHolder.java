/*
 * Shows one yoga plan card inside a horizontal row and handles its remote-control behaviour. The
 * PlanSection that created the holder is both the data source and the shared state. Binding reads
 * the item at the sub-source position, and focus changes and clicks look the item up again by the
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
import com.dalsaria.yoga.provider.dal.net.http.entity.StarCommonPlanItem;
import com.dalsaria.yoga.provider.support.bus.EventBus;
import com.dalsaria.yoga.ui.main.model.PlanItem2;
import com.dalsaria.yoga.ui.main.plan.section.PlanSection;
import com.dalsaria.yoga.util.FocusAnimator;
import com.dalsaria.yoga.util.FocusMover;
import com.dalsaria.yoga.util.FontHelper;
import com.dalsaria.yoga.util.NumberFormatter;
import com.dalsaria.yoga.util.PlanRouter;
import com.dalsaria.yoga.util.ResUtils;
import com.wangjie.seizerecyclerview.BaseViewHolder;
import com.wangjie.seizerecyclerview.SeizePosition;

/**
 * Describe ：瑜伽课VIEWHOLDER
 */
public class PlanViewHolder extends BaseViewHolder implements View.OnClickListener, OnPalaemonFocusListener, PalaemonKeyListener {

    /**
     * Adapter that created this holder; it supplies the item list and the row index read on key
     * presses, so it must be the same instance whose items are bound here.
     */
    private PlanSection section;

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
     * Inflates the card without attaching it, because the RecyclerView attaches it later. It then
     * registers this holder for focus, key and click callbacks and caches the child views, so
     * binding does no lookups.
     */
    public PlanViewHolder(ViewGroup parent, PlanSection section) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_plan_item, parent, false));

        // The section is stored before any listener is registered, since every callback reads it.
        // The two casts that follow need the layout's root to be a RelativeLayout2; any other root
        // makes them throw ClassCastException.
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
        // Only the price gets the helper's typeface; the other text views keep the font from the
        // layout.
        priceText.setTypeface(FontHelper.getInstance().getTypeface());
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, SeizePosition position) {

        // Index inside this section's own list, not in the whole RecyclerView; focus and click
        // handling use this same index to find the item again.
        int p = position.getSubSourcePosition();
        PlanItem2 planPlanItem = section.getItems().get(p);
        StarCommonPlanItem starCommonPlanItem = planPlanItem.getValue();

        // Placeholder and error image both come from index p % 6. A card at index 7 gets default
        // image 1, so neighbouring cards get different fallbacks.
        Glide.with(itemView.getContext()).load(starCommonPlanItem.getCover()).placeholder(ResUtils.getDefaultImageRes(p % 6)).error(ResUtils.getDefaultImageRes(p % 6)).into(coverImage);
        titleText.setText(starCommonPlanItem.getTitle());
        // Produces text such as 共12节课 from the course count; the people count goes through
        // NumberFormatter before 人练过 is appended.
        courseText.setText("共" + starCommonPlanItem.getCourseCount() + "节课");
        peopleText.setText(NumberFormatter.formatCount(starCommonPlanItem.getPeople()) + "人练过");

        // 0: show price, 1: show bought badge, 2: show neither
        switch (planPlanItem.getPosition()) {
            // Each branch sets both priceLayout and lockImage, because a recycled view still
            // carries the visibility from its previous item. Any other value changes neither view.
            case 0:
                priceLayout.setVisibility(View.VISIBLE);
                lockImage.setVisibility(View.GONE);
                priceText.setText(starCommonPlanItem.getPrice());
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

        // Unlike the cover, the tag image is loaded with no placeholder or error drawable.
        Glide.with(tagImage.getContext()).load(starCommonPlanItem.getTagpic()).into(tagImage);
    }

    /**
     * Runs on both gaining and losing focus. Every style below has a focused and an unfocused
     * value, so losing focus returns the card fully to its resting look.
     */
    @Override
    public void onPalaemonFocusChanged(View v, boolean hasFocus) {

        focusImage.setVisibility(hasFocus ? View.VISIBLE : View.GONE);

        bottomLayout.setBackgroundColor(hasFocus ? ResUtils.getColor(R.color.appTheme) : 0x99404040);
        courseText.setTextColor(hasFocus ? 0xCCFFFFFF : 0x99FFFFFF);
        peopleText.setTextColor(hasFocus ? 0xCCFFFFFF : 0x99FFFFFF);

        // The title may scroll horizontally only while the card has focus.
        titleText.setHorizontallyScrolling(hasFocus);

        courseText.setIcon(ResUtils.getDrawable(hasFocus ? R.drawable.ic_course_focus : R.drawable.ic_course_default),
                7, 24, 24);
        peopleText.setIcon(ResUtils.getDrawable(hasFocus ? R.drawable.ic_people_focus : R.drawable.ic_people_default),
                7, 24, 24);

        // The item is looked up again rather than cached at bind time, so the gif URL belongs to
        // the item currently bound to this holder.
        StarCommonPlanItem item = section.getItem(getSeizePosition().getSubSourcePosition()).getValue();

        String gifUrl = item.getGifCover();
        // A single call covers both directions; FocusAnimator receives hasFocus along with the gif
        // view and URL.
        FocusAnimator.animateFocus(gifImage.getContext(), gifUrl, gifImage, hasFocus);

    }

    /**
     * Returning true consumes the key, and false leaves focus movement to the default search. Only
     * ACTION_DOWN is inspected, so key-up events always return false.
     */
    @Override
    public boolean onPalaemonKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_UP:
                    // pressing up in the first row hands focus back to the top
                    if (section.getPosition() != null
                            && section.getPosition() == 0) {
                        // The event hands focus to the screen above, and returning true stops the
                        // RecyclerView from also moving focus. getPosition() stays null until the
                        // series row is bound, so the check above runs before unboxing.
                        EventBus.getInstance().post(new TrainingFocusEvent());
                        return true;
                    }
                    // Pressing up from any later row returns false, and normal focus search takes
                    // over.
                    break;
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    // Left and right are delegated to FocusMover, and its result decides whether
                    // the key is consumed.
                    return FocusMover.movePrevious(v);
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    return FocusMover.moveNextSelect(v);
            }
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        // The item is re-read at click time; if it is null, nothing opens.
        PlanItem2 planPlanItem = section.getItem(getSeizePosition().getSubSourcePosition());
        if (planPlanItem != null) {
            StarCommonPlanItem starCommonPlanItem = planPlanItem.getValue();
            // Opens the detail screen with the item's plan id and plan type.
            PlanRouter.openPlanDetail(itemView.getContext(),
                    starCommonPlanItem.getPlanId(),
                    starCommonPlanItem.getPlantype());
        }
    }

}
