/*
 * A vertical, horizontally centered panel that shows the invalid-network layout and a reload text.
 * Each constructor calls initView, which inflates the layout into this view and registers the view
 * itself as the reload text's click listener. A click is passed on to an optional
 * OnReloadListener. retryDelayed gives focus back to the reload text after a short delay.
 */
package com.dalsaria.yoga.control.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import com.dalsaria.yoga.R;
import com.dalsaria.yoga.control.layout.FitLinearLayout;
import com.dalsaria.yoga.util.ResUtils;

/**
 * 网络无法连接时显示的界面。
 */
public class InvalidNetworkLayout extends FitLinearLayout implements View.OnClickListener {

    /**
     * Set through setOnInvalidNetworkLayoutListener. It may stay null, in which case clicks on the
     * reload text do nothing.
     */
    private OnReloadListener listener;

    private FitTextView reloadText;

    public InvalidNetworkLayout(Context context) {
        super(context);
        initView();
    }

    public InvalidNetworkLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public InvalidNetworkLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * The orientation and gravity are set before the inflate, so the children are added to a
     * vertical, centered layout. The layout must contain the reload text id, because the click
     * listener is set on it without a null check.
     */
    private void initView() {
        setBackgroundColor(ResUtils.getColor(R.color.defaultBg));
        setGravity(Gravity.CENTER_HORIZONTAL);
        setOrientation(VERTICAL);
        inflate(getContext(), R.layout.layout_invalid_network, this);
        reloadText = findViewById(R.id.layout_invalid_network_reload_tv);
        reloadText.setOnClickListener(this);
    }

    public void setOnInvalidNetworkLayoutListener(OnReloadListener listener) {
        this.listener = listener;
    }

    public interface OnReloadListener {
        void onReloadClick(View v);
    }

    /**
     * Only the reload text registers this listener, so every click that arrives here is a reload
     * request.
     */
    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onReloadClick(v);
        }
    }

    /**
     * 延时重新获取焦点。
     */
    public void retryDelayed() {
        // The focus request is posted 100 ms later on the reload text's own message queue instead
        // of being run at once.
        reloadText.postDelayed(new Runnable() {
            @Override
            public void run() {
                reloadText.requestPalaemonFocus();
            }
        }, 100);
    }

}
