/*
 * Draws one shortcut: it inflates adapter_shortcut, shows the title, and animates the title size
 * when focus changes. On click it posts a TextHolder event and then opens the plan detail through
 * PlanRouter. Instead of keeping the bound Shortcut, it looks the entry up again in its
 * ShortcutAdapter by sub-adapter position.
 */
package com.dalsaria.yoga.ui.main.shortcut;

import android.animation.ObjectAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalsaria.palaemon.listener.OnPalaemonFocusListener;
import com.dalsaria.yoga.R;
import com.dalsaria.yoga.control.view.FitTextView;
import com.dalsaria.yoga.provider.logic.event.TextHolder;
import com.dalsaria.yoga.provider.dal.net.http.entity.Shortcut;
import com.dalsaria.yoga.provider.support.bus.EventBus;
import com.dalsaria.yoga.util.PlanRouter;
import com.wangjie.seizerecyclerview.SeizePosition;
import com.wangjie.seizerecyclerview.BaseViewHolder;

public class ShortcutViewHolder extends BaseViewHolder implements View.OnClickListener, OnPalaemonFocusListener {
    private ShortcutAdapter adapter;

    private FitTextView titleView;

    public ShortcutViewHolder(ViewGroup parent, ShortcutAdapter adapter) {
        // attachToRoot is false so that the recycler view adds the inflated row itself.
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_shortcut, parent, false));

        this.adapter = adapter;

        titleView = itemView.findViewById(R.id.adapter_shortcut_title);
        // The title view, not itemView, receives both focus and clicks.
        titleView.setOnPalaemonFocusListener(this);
        titleView.setOnClickListener(this);


    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, SeizePosition info) {
        // getSubSourcePosition gives the index within this sub-adapter, which is the index into
        // the shortcut list.
        Shortcut shortcut = adapter.getShortcut(info.getSubSourcePosition());

        titleView.setText(shortcut.getTitle());
    }

    @Override
    public void onPalaemonFocusChanged(View v, boolean hasFocus) {
        // On gaining focus the size grows from 36 to 48, and on losing focus it shrinks from 48
        // back to 36, over 300 ms. ObjectAnimator reaches "gonTextSize" through FitTextView's
        // matching setter.
        ObjectAnimator
                .ofInt(titleView,"gonTextSize",hasFocus ? 36 : 48,!hasFocus ? 36 : 48)
                .setDuration(300)
                .start();
    }

    @Override
    public void onClick(View v) {
        Shortcut shortcut = adapter.getShortcut(getSeizePosition().getSubSourcePosition());
        // getShortcut throws for a bad index, so this only catches a null entry stored in the
        // list.
        if (null == shortcut) {
            return;
        }
        // Posted before the id checks below, so the event goes out even for a shortcut that
        // cannot be opened.
        EventBus.getInstance().post(new TextHolder("jckc_ksxl_" + shortcut.getPlanId()));
        // Opening needs both planId and planType. For example, a null planId still posts
        // "jckc_ksxl_null" but then returns here.
        if (null == shortcut || null == shortcut.getPlanId() || null == shortcut.getPlanType()) {
            return;
        }
        PlanRouter.openPlanDetail(itemView.getContext(), shortcut.getPlanId(), shortcut.getPlanType());
    }
}
