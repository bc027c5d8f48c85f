/*
 * Shows one introduction string in a text view, reading the item from the owning
 * IntroductionAdapter by sub-position.
 */
package com.dalsaria.yoga.ui.detail.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.dalsaria.yoga.R;
import com.dalsaria.yoga.control.view.FitTextView;
import com.dalsaria.yoga.ui.detail.item.StringItem;
import com.wangjie.seizerecyclerview.BaseViewHolder;
import com.wangjie.seizerecyclerview.SeizePosition;

public class IntroductionViewHolder extends BaseViewHolder {
    private IntroductionAdapter adapter;
    private FitTextView introText;

    public IntroductionViewHolder(ViewGroup parent, IntroductionAdapter adapter) {
        super(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_star_introduction_item, parent, false));
        this.adapter = adapter;
        // The text view id is looked up in a different layout from the description row, so this
        // layout must also contain that id or introText is null.
        introText = (FitTextView) itemView.findViewById(R.id.view_detail_desc_item);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, SeizePosition itemInfo) {
        int position = itemInfo.getSubSourcePosition();
        StringItem introductionItem = adapter.getIntroduction(position);
        String text = introductionItem.getValue();
        introText.setText(text);
    }
}
