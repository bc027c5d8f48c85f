/*
 * Per-row play state for one thought track: the server's ItemsBean plus selected, paused, progress
 * and max. Holders and the presenter share these objects. A new item starts unselected, unpaused
 * and at 0/0, which the view holder treats as not yet prepared.
 */
package com.dalsaria.yoga.ui.thought.item;

import com.dalsaria.yoga.provider.dal.net.http.response.ThoughtDetailInfoResponse;

/**
 * One track of a thought plan with its play state: selected while it plays, paused after a second
 * tap, and its progress and length in milliseconds.
 */
public class ThoughtDetailItem {
    private ThoughtDetailInfoResponse.ThoughtDetailInfo.ItemsBean data;
    private boolean selected;
    private boolean paused;
    private int progress;
    /**
     * Stays 0 until it is set; the view holder shows progress only when it is above 0.
     */
    private int max;

    public ThoughtDetailItem(ThoughtDetailInfoResponse.ThoughtDetailInfo.ItemsBean data) {
        this.data = data;
    }

    public ThoughtDetailInfoResponse.ThoughtDetailInfo.ItemsBean getData() {
        return data;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isPaused() {
        return paused;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        this.max = max;
    }
}
