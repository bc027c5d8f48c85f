// Stand-in for the SeizeRecyclerView library (no registry serves it), from the app's calls.
package com.wangjie.seizerecyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Holder created by a section. The parent adapter stores the {@link SeizePosition} and then calls
 * {@link #onBindViewHolder}, which a subclass overrides.
 */
public abstract class BaseViewHolder extends RecyclerView.ViewHolder {
    private SeizePosition seizePosition;

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    void setSeizePosition(SeizePosition seizePosition) {
        this.seizePosition = seizePosition;
    }

    public SeizePosition getSeizePosition() {
        return seizePosition;
    }

    public void onBindViewHolder(BaseViewHolder holder, SeizePosition position) {
    }
}
