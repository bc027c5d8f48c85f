// Stand-in for the SeizeRecyclerView library (no registry serves it), from the app's calls.
package com.wangjie.seizerecyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Holder created by a section. The parent adapter stores the {@link SeizePosition} and then calls
 * {@link #onBindViewHolder}; the bind variants chain into each other, so a subclass overrides
 * whichever one it uses.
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

    public SeizePosition A() {
        return getSeizePosition();
    }

    public SeizePosition C() {
        return getSeizePosition();
    }

    public SeizePosition getHelper() {
        return getSeizePosition();
    }

    public void onBindViewHolder(BaseViewHolder holder, SeizePosition position) {
        bind(holder, position);
    }

    public void bind(BaseViewHolder holder, SeizePosition position) {
        a(holder, position);
    }

    public void a(BaseViewHolder holder, SeizePosition position) {
        onBind(holder, position);
    }

    public void onBind(BaseViewHolder holder, SeizePosition position) {
    }
}
