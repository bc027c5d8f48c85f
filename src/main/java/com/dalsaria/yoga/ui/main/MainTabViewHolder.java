/*
 * Binds one main-screen tab to its row view and reacts to focus, clicks and D-pad keys, reporting
 * them to the OnTabListener held by the shared MainTabAdapter. Binding looks the tab up by source
 * position, sets the title, loads or clears the tag image and chooses the left focus target.
 * Gaining focus enlarges the title, scales up the tag image when there is one, and selects the
 * tab, so moving focus alone switches tabs without a click. Every listener call is skipped when
 * the adapter has no listener.
 */
package com.dalsaria.yoga.ui.main;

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
import com.dalsaria.yoga.control.view.FitTextView;
import com.dalsaria.yoga.provider.dal.net.http.entity.MainTab;
import com.dalsaria.yoga.provider.util.StringUtils;
import com.dalsaria.yoga.ui.main.adapter.MainTabAdapter;
import com.wangjie.seizerecyclerview.BaseViewHolder;
import com.wangjie.seizerecyclerview.SeizePosition;

public class MainTabViewHolder extends BaseViewHolder implements View.OnClickListener, OnPalaemonFocusListener, PalaemonKeyListener {
    private MainTabAdapter adapter;
    private FitTextView titleTextView;
    private FitImageView tagImageView;

    public MainTabViewHolder(ViewGroup parent, MainTabAdapter adapter) {
        // The inflated root must be a RelativeLayout2, since it is cast to one here and again
        // during binding.
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_tab, parent, false));
        ((RelativeLayout2) itemView).setOnPalaemonFocusListener(this);
        ((RelativeLayout2) itemView).setPalaemonKeyListener(this);
        itemView.setOnClickListener(this);
        this.adapter = adapter;
        titleTextView = (FitTextView) itemView.findViewById(R.id.adapter_tab_title_tv);
        tagImageView = (FitImageView) itemView.findViewById(R.id.adapter_tab_tag_iv);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder viewHolder, SeizePosition seizePosition) {
        int position = seizePosition.getSourcePosition();
        MainTab mainTab = adapter.getTab(position);
        titleTextView.setText(mainTab.getTitle());
        // The tag image is requested only when the tab has a tag picture URL; otherwise it is cleared.
        if (!StringUtils.isEmpty((CharSequence) mainTab.getTagPic())) {
            Glide.with(tagImageView.getContext())
                    .load(mainTab.getTagPic())
                    .into(tagImageView);
        } else {
            Glide.clear(tagImageView);
        }
        // Pressing left on the first tab sends focus to the avatar view; other tabs have no target.
        if(position ==0){
            ((RelativeLayout2) itemView).setFocusLeftId(R.id.activity_main_avatar_rl);
        } else {
            ((RelativeLayout2) itemView).setFocusLeftId(0);
        }
    }

    @Override
    public void onPalaemonFocusChanged(View view, boolean b) {
        // ObjectAnimator resolves these property names to setters on the target view. On focus
        // gain the text grows from 38 to 48 and the top margin from 0 to 3; on focus loss both run
        // back.
        PropertyValuesHolder textSize = PropertyValuesHolder
                .ofInt("gonTextSize", b ? 38 : 48, b ? 48 : 38);
        PropertyValuesHolder marginTop = PropertyValuesHolder
                .ofInt("gonMarginTop", b ? 0 : 3, b ? 3 : 0);
        ObjectAnimator.ofPropertyValuesHolder(titleTextView, textSize, marginTop)
                .setDuration(300)
                .start();
        // The tag image is animated only for tabs that have a tag picture, which matches binding,
        // where other tabs get a cleared image; on focus gain it scales from 1.0 to 1.2 on both
        // axes.
        if(!StringUtils.isEmpty((CharSequence) adapter.getTab(getSeizePosition().getSourcePosition()).getTagPic())){
            PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat("scaleX", b ? 1.0f : 1.2f, b ? 1.2f : 1.0f);
            PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat("scaleY", b ? 1.0f : 1.2f, b ? 1.2f : 1.0f);
            ObjectAnimator.ofPropertyValuesHolder(tagImageView, scaleX, scaleY)
                    .setDuration(300)
                    .start();
        }
        if (adapter.getListener() != null && b) {
            adapter.getListener().onTabClick(getSeizePosition().getSourcePosition());
        }
    }

    @Override
    public boolean onPalaemonKey(View view, int keyCode, KeyEvent event) {
        // Key-up events are ignored. Returning false leaves every key unconsumed, so normal focus
        // movement still runs after the listener calls.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    if (adapter.getListener() != null) {
                        // The tab is reported as left behind before the down press itself is
                        // reported.
                        adapter.getListener().onTabItemSelectedAndUnFocused(view);
                        adapter.getListener().onTabDownPressed();
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    if (getSeizePosition().getSourcePosition() == 0) {
                        if (adapter.getListener() != null) {
                            adapter.getListener().onTabItemSelectedAndUnFocused(view);
                        }
                    }
                    break;
            }
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        if (adapter.getListener() != null) {
            adapter.getListener().onTabClick(getSeizePosition().getSourcePosition());
        }
    }
}
