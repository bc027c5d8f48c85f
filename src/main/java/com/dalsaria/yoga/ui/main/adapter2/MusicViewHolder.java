/*
 * Renders one music item inside a horizontal row: a circle-cropped cover, a title and a formatted
 * training count. Focus changes swap the bottom bar to the theme color, switch text colors and
 * start title scrolling, and the frame image shows only while focused. Key handling reads the row
 * index that the enclosing SeriesMusicViewHolder stores on the shared MusicItemModel, so
 * up-navigation to the top bar works only in row 0. Clicks post StopVideoEvent in touch mode and
 * open the item's plan with a fixed plan type of 2.
 */
package com.dalsaria.yoga.ui.main.adapter2;

import android.graphics.Color;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.dalsaria.palaemon.listener.OnPalaemonFocusListener;
import com.dalsaria.palaemon.listener.PalaemonKeyListener;
import com.dalsaria.palaemon.layout.RelativeLayout2;
import com.dalsaria.yoga.R;
import com.dalsaria.yoga.application.image.ImageConstants;
import com.dalsaria.yoga.control.layout.FitLinearLayout;
import com.dalsaria.yoga.control.view.FitImageView;
import com.dalsaria.yoga.control.view.FitMarqueeTextView;
import com.dalsaria.yoga.control.view.FitTextView;
import com.dalsaria.yoga.provider.common.event.TrainingFocusEvent;
import com.dalsaria.yoga.provider.common.event.StopVideoEvent;
import com.dalsaria.yoga.provider.dal.net.http.entity.MusicItem;
import com.dalsaria.yoga.provider.support.bus.EventBus;
import com.dalsaria.yoga.ui.main.items.adapter.MusicItemModel;
import com.dalsaria.yoga.util.FocusMover;
import com.dalsaria.yoga.util.NumberFormatter;
import com.dalsaria.yoga.util.PlanRouter;
import com.dalsaria.yoga.util.ResUtils;
import com.wangjie.seizerecyclerview.BaseViewHolder;
import com.wangjie.seizerecyclerview.SeizePosition;

public class MusicViewHolder extends BaseViewHolder implements View.OnClickListener, OnPalaemonFocusListener, PalaemonKeyListener {

    /**
     * Item model owned by the enclosing row holder; holds the items and the row's index.
     */
    private MusicItemModel musicAdapter;

    private FitImageView coverImageView;
    private FitImageView focusImageView;
    private FitLinearLayout bottomLayout;
    private FitMarqueeTextView titleTextView;
    private FitTextView trainedTextView;

    public MusicViewHolder(ViewGroup parent, MusicItemModel musicAdapter) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_music, parent, false));
        this.musicAdapter = musicAdapter;
        ((RelativeLayout2) itemView).setOnPalaemonFocusListener(this);
        ((RelativeLayout2) itemView).setPalaemonKeyListener(this);
        itemView.setOnClickListener(this);

        coverImageView = (FitImageView) itemView.findViewById(R.id.adapter_music_cover_iv);
        focusImageView = (FitImageView) itemView.findViewById(R.id.adapter_music_focus_iv);
        bottomLayout = (FitLinearLayout) itemView.findViewById(R.id.adapter_music_bottom_ll);
        titleTextView = (FitMarqueeTextView) itemView.findViewById(R.id.adapter_music_title_tv);
        trainedTextView = (FitTextView) itemView.findViewById(R.id.adapter_music_trained_tv);
    }


    @Override
    public void onBindViewHolder(BaseViewHolder baseViewHolder, SeizePosition seizeGuestureEvent) {
        // Items are looked up by the sub-source position within this row's own list.
        MusicItem item = musicAdapter.getItem(seizeGuestureEvent.getSubSourcePosition());

        Glide.with(coverImageView.getContext())
                .load(item.getCover())
                .transform(ImageConstants.circleTransform)
                .placeholder(R.drawable.ic_music_item_default)
                .error(R.drawable.ic_music_item_default)
                .into(coverImageView);

        titleTextView.setText(item.getTitle());
        // White is the same unfocused background onPalaemonFocusChanged restores.
        bottomLayout.setBackgroundColor(Color.WHITE);
        // The count is formatted by NumberFormatter and followed by a fixed suffix.
        trainedTextView.setText(NumberFormatter.formatCount(item.getTrainingCount()) + "人练过");
    }

    @Override
    public void onPalaemonFocusChanged(View view, boolean hasFocus) {
        focusImageView.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
        // Focused bars use the theme color resource; unfocused bars return to white, matching the
        // bind state.
        bottomLayout.setBackgroundColor(hasFocus ? ResUtils.getColor(R.color.appTheme) : Color.WHITE);
        // Focused text is white. Unfocused text is opaque dark grey.
        titleTextView.setTextColor(hasFocus ? Color.WHITE : 0xFF404040);
        // Horizontal scrolling is only enabled while focused, so the marquee title runs just for
        // the focused item.
        titleTextView.setHorizontallyScrolling(hasFocus);
        // Both states use alpha 0xCC, about 80% opacity (204/255): white when focused, dark grey
        // otherwise.
        trainedTextView.setTextColor(hasFocus ? 0xCCFFFFFF : 0xCC404040);
    }

    @Override
    public boolean onPalaemonKey(View view, int keyCode, KeyEvent keyEvent) {
        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_UP:
                    // getPosition is checked for null first because comparing a null boxed value
                    // with 0 would throw on unboxing.
                    if (musicAdapter.getPosition() != null && musicAdapter.getPosition() == 0) {
                        EventBus.getInstance().post(new TrainingFocusEvent());
                        return true;
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    // Left and right return whatever FocusMover reports, so an unhandled move lets
                    // default focus search run.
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
        MusicItem item = musicAdapter.getItem(getSeizePosition().getSubSourcePosition());
        // The plan type passed is always 2 here, unlike the plan and banner holders, which pass
        // the item's own type.
        PlanRouter.openPlanDetail(itemView.getContext(), item.getPlanId(), 2);
    }
}
