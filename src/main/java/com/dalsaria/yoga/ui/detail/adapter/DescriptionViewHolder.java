/*
 * Shows one description row as its prefix and content joined by a colon, reading the item from the
 * owning DescriptionAdapter.
 */
package com.dalsaria.yoga.ui.detail.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.dalsaria.yoga.R;
import com.dalsaria.yoga.control.view.FitTextView;
import com.dalsaria.yoga.provider.dal.net.http.entity.TrainingDetailInfo;
import com.dalsaria.yoga.ui.detail.item.DescriptionItem;
import com.wangjie.seizerecyclerview.BaseViewHolder;
import com.wangjie.seizerecyclerview.SeizePosition;

public class DescriptionViewHolder extends BaseViewHolder {
    private DescriptionAdapter adapter;
    private FitTextView descText;

    public DescriptionViewHolder(ViewGroup parent, DescriptionAdapter adapter) {
        super(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_plan_desc_item, parent, false));
        this.adapter = adapter;
        descText = (FitTextView) itemView.findViewById(R.id.view_detail_desc_item);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, SeizePosition itemInfo) {
        // Sub-source position indexes the adapter's own description list.
        int position = itemInfo.getSubSourcePosition();
        DescriptionItem descriptionItem = adapter.getDescription(position);
        TrainingDetailInfo.Description description = descriptionItem.getValue();
        // With prefix "Level" and content "Beginner" this shows "Level : Beginner"; string
        // concatenation turns a null part into "null".
        descText.setText(description.getPrefix() + " : " + description.getContent());
    }
}
