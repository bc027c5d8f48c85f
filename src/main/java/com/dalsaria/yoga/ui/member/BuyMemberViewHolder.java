/*
 * View holder for one membership plan card in a horizontal row. It binds the item at its
 * sub-source position from the shared list. It swaps the card background on focus and reports the
 * focused plan's description picture and the clicked plan's id to the listener. Left on the first
 * card and right on the last card shake the card and consume the key instead of letting focus
 * leave the row.
 */
package com.dalsaria.yoga.ui.member;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.dalsaria.gonzalez.ScreenFitter;
import com.dalsaria.palaemon.layout.RelativeLayout2;
import com.dalsaria.palaemon.listener.PalaemonKeyListener;
import com.dalsaria.yoga.R;
import com.dalsaria.yoga.control.layout.FitRelativeLayout;
import com.dalsaria.yoga.control.view.FitImageView;
import com.dalsaria.yoga.control.view.FitTextView;
import com.dalsaria.yoga.provider.dal.net.http.entity.BuyMemberInfo;
import com.dalsaria.yoga.provider.common.event.TrainingFocusEvent;
import com.dalsaria.yoga.provider.support.bus.EventBus;
import com.dalsaria.yoga.ui.base.adapter.BaseListAdapter;
import com.dalsaria.yoga.util.FocusMover;
import com.dalsaria.yoga.util.FontHelper;
import com.wangjie.seizerecyclerview.SeizePosition;
import com.wangjie.seizerecyclerview.BaseViewHolder;

public class BuyMemberViewHolder extends BaseViewHolder implements View.OnFocusChangeListener, View.OnClickListener, PalaemonKeyListener {
    private BaseListAdapter<BuyMemberInfo.ViplistBean> dataSource;
    private BuyMemberItemListener listener;

    private FitImageView bgImage;
    private FitImageView coverImage;
    private FitTextView titleText;
    private FitTextView priceText;
    private FitTextView priceTag2Text;
    private FitTextView tagText;
    private FitTextView totalDescText;

    public BuyMemberViewHolder(ViewGroup parent, BaseListAdapter<BuyMemberInfo.ViplistBean> list) {
        // The card root must be a RelativeLayout2 for the key listener cast below and a
        // FitRelativeLayout for the margin cast in onBindViewHolder.
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_buy_member, parent, false));

        this.dataSource = list;

        itemView.setOnFocusChangeListener(this);
        itemView.setOnClickListener(this);
        ((RelativeLayout2) itemView).setPalaemonKeyListener(this);

        bgImage = (FitImageView) itemView.findViewById(R.id.adapter_buy_member_bg_fiv);
        coverImage = (FitImageView) itemView.findViewById(R.id.adapter_buy_member_cover_fiv);
        titleText = (FitTextView) itemView.findViewById(R.id.adapter_buy_member_title_ftv);
        priceText = (FitTextView) itemView.findViewById(R.id.adapter_buy_member_single_price_ftv);
        priceTag2Text = (FitTextView) itemView.findViewById(R.id.adapter_buy_member_single_price_tag2_ftv);
        tagText = (FitTextView) itemView.findViewById(R.id.adapter_buy_member_tag_ftv);
        totalDescText = (FitTextView) itemView.findViewById(R.id.adapter_buy_member_total_desc_ftv);

        // The price text uses the typeface from FontHelper.
        priceText.setTypeface(FontHelper.getInstance().getTypeface());
    }

    public void setListener(BuyMemberItemListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, SeizePosition payload) {
        BuyMemberInfo.ViplistBean item = dataSource.getList().get(getSeizePosition().getSubSourcePosition());

        // Only the first card gets a left margin: 120 design units, scaled to the screen. Holders
        // are reused, so other positions must reset it to 0.
        if (getSeizePosition().getSubSourcePosition() == 0) {
            ((FitRelativeLayout) itemView).setGonMarginLeft(ScreenFitter.getInstance().scaleX(120));
        } else {
            ((FitRelativeLayout) itemView).setGonMarginLeft(0);
        }

        // An empty cover URL skips the load and clears what coverImage showed.
        if (!TextUtils.isEmpty(item.getCoverpic())) {
            Glide.with(bgImage.getContext()).load(item.getCoverpic()).into(coverImage);
        } else {
            Glide.clear(coverImage);
        }
        titleText.setText(item.getTitle());
        priceText.setText(item.getSingleDesc());
        priceTag2Text.setText(item.getTypeDesc());
        tagText.setText(item.getTagDesc());
        totalDescText.setText(item.getTotalDesc());
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Focus swaps the background between the focused and normal drawables.
        bgImage.setBackgroundResource(hasFocus ? R.drawable.money_foc : R.drawable.money_nor);

        if (listener != null && hasFocus) {
            // The listener gets the plan's description picture only when focus is gained, not when
            // it is lost.
            listener.onItemFocus(view, dataSource.getList().get(getSeizePosition().getSubSourcePosition()).getDescpic());
        }
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            // The listener receives the plan's id and its position in the list.
            listener.onItemClick(v, dataSource.getList().get(getSeizePosition().getSubSourcePosition()).getId(), getSeizePosition().getSubSourcePosition());
        }
    }

    @Override
    public boolean onPalaemonKey(View view, int keyCode, KeyEvent keyEvent) {
        // Only key-down events are handled; key-up and unhandled keys return false and keep their
        // default behaviour.
        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_UP:
                    // Up on the first card is consumed and broadcast as TrainingFocusEvent instead
                    // of moving focus.
                    if (getSeizePosition().getSubSourcePosition() == 0) {
                        EventBus.getInstance().post(new TrainingFocusEvent());
                        return true;
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    if (getSeizePosition().getSubSourcePosition() == 0) {
                        FocusMover.shakeHorizontal(view);
                        return true;
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    // With 3 plans the last position is 2, so right on that card shakes it instead
                    // of moving focus.
                    if (getSeizePosition().getSubSourcePosition() == dataSource.getList().size() - 1) {
                        FocusMover.shakeHorizontal(view);
                        return true;
                    }
            }
        }
        return false;
    }

    public interface BuyMemberItemListener {
        void onItemFocus(View v, String defPic);

        void onItemClick(View v, String id, int position);
    }
}
