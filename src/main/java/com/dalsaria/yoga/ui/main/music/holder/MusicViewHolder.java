/*
 * Binds one MusicItem into a card cell and reacts to focus, D-pad keys and clicks on that cell.
 * The holder keeps the adapter it was built with and reads its item from there, by sub-source
 * position, both when binding and when clicked. Focus changes restyle the cell, Up posts a bus
 * event, Left and Right are handed to FocusMover, and a click opens the plan detail for the item's
 * plan id.
 */
package com.dalsaria.yoga.ui.main.music.holder;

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
import com.dalsaria.yoga.provider.dal.net.http.entity.MusicItem;
import com.dalsaria.yoga.provider.support.bus.EventBus;
import com.dalsaria.yoga.ui.main.music.adapter.MusicAdapter;
import com.dalsaria.yoga.util.FocusMover;
import com.dalsaria.yoga.util.NumberFormatter;
import com.dalsaria.yoga.util.PlanRouter;
import com.dalsaria.yoga.util.ResUtils;
import com.wangjie.seizerecyclerview.BaseViewHolder;
import com.wangjie.seizerecyclerview.SeizePosition;

public class MusicViewHolder extends BaseViewHolder implements View.OnClickListener, OnPalaemonFocusListener, PalaemonKeyListener {
    private FitImageView coverImage;
    private FitImageView focusImage;
    private FitLinearLayout bottomLayout;
    private FitMarqueeTextView titleText;
    private FitTextView trainedText;
    /**
     * Source of the items; onBindViewHolder and onClick both use it to turn the holder's position
     * back into a MusicItem.
     */
    private MusicAdapter adapter;

    public MusicViewHolder(ViewGroup parent, MusicAdapter adapter) {
        // Inflated without attaching to parent. The root of R.layout.adapter_music must be a
        // RelativeLayout2, because the next two lines cast itemView to that type.
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_music, parent, false));
        this.adapter = adapter;
        ((RelativeLayout2) itemView).setOnPalaemonFocusListener(this);
        ((RelativeLayout2) itemView).setPalaemonKeyListener(this);
        itemView.setOnClickListener(this);
        coverImage = (FitImageView) itemView.findViewById(R.id.adapter_music_cover_iv);
        focusImage = (FitImageView) itemView.findViewById(R.id.adapter_music_focus_iv);
        bottomLayout = (FitLinearLayout) itemView.findViewById(R.id.adapter_music_bottom_ll);
        titleText = (FitMarqueeTextView) itemView.findViewById(R.id.adapter_music_title_tv);
        trainedText = (FitTextView) itemView.findViewById(R.id.adapter_music_trained_tv);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, SeizePosition info) {
        // Looks up the item by the sub-source position in info, the same kind of position that
        // onClick reads through getSeizePosition().
        MusicItem item = adapter.getItem(info.getSubSourcePosition());
        // The same default drawable is shown while the cover loads and when the load fails.
        Glide
                .with(coverImage.getContext())
                .load(item.getCover())
                .centerCrop()
                .placeholder(R.drawable.ic_music_item_default)
                .error(R.drawable.ic_music_item_default)
                .transform(ImageConstants.circleTransform)
                .into(coverImage)
        ;
        // Each bind resets the bottom bar to white, the same unfocused value onPalaemonFocusChanged
        // sets when focus leaves.
        bottomLayout.setBackgroundColor(Color.WHITE);
        titleText.setText(item.getTitle());
        // formatCount turns the training count into display text, and a fixed suffix is appended
        // to it.
        trainedText.setText(NumberFormatter.formatCount(item.getTrainingCount()) + "人练过");
    }

    @Override
    public void onPalaemonFocusChanged(View v, boolean hasFocus) {
        // All five settings switch on hasFocus alone, so losing focus undoes everything gaining
        // focus did. The title scrolls horizontally only while the cell is focused.
        focusImage.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
        bottomLayout.setBackgroundColor(hasFocus ? ResUtils.getColor(R.color.appTheme) : Color.WHITE);
        titleText.setTextColor(hasFocus ? Color.WHITE : -12566464);
        titleText.setHorizontallyScrolling(hasFocus);
        trainedText.setTextColor(hasFocus ? -855638017 : -868204480);
    }

    @Override
    public boolean onPalaemonKey(View v, int keyCode, KeyEvent e) {
        // Only ACTION_DOWN is handled. Key-up events and other keys return false, so the rest of
        // key dispatch still receives them.
        boolean result = false;
        if (e.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                //上键
                case KeyEvent.KEYCODE_DPAD_UP:
                    // Up does not move focus here. It posts a TrainingFocusEvent and always consumes
                    // the key.
                    EventBus.getInstance().post(new TrainingFocusEvent());
                    result = true;
                    break;
                //左键
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    // Left and Right return FocusMover's result, so these keys are consumed only
                    // when it returns true.
                    result = FocusMover.movePrevious(v);
                    break;
                //右键
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    result = FocusMover.moveNextSelect(v);
                    break;
            }
        }
        return result;
    }

    @Override
    public void onClick(View v) {
        // The item is read again at click time from the holder's current position, so a rebound
        // holder opens the plan of the item it shows now.
        MusicItem item = adapter.getItem(getSeizePosition().getSubSourcePosition());
        PlanRouter.openPlanDetail(itemView.getContext(), item.getPlanId(), 2);
    }
}
