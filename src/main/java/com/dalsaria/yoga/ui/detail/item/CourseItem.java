/*
 * Wraps one training course in a ValueHolder and adds the per-row state shown beside it: access,
 * today, selected and playing flags, plus last-time and pay-state strings. Every flag starts false
 * and each string null until its setter runs. No field is derived from another.
 */
package com.dalsaria.yoga.ui.detail.item;

import android.support.annotation.NonNull;

import com.dalsaria.yoga.provider.logic.value.ValueHolder;
import com.dalsaria.yoga.provider.dal.net.http.entity.TrainingDetailInfo;

public class CourseItem extends ValueHolder<TrainingDetailInfo.Course>{
    private boolean access;
    private boolean today;
    private String lastTime;
    private String payState;
    private boolean selected;

    private boolean playing;
    /**
     * The course must be non-null. Only the wrapped value is set here, so every other field keeps
     * its default.
     */
    public CourseItem(@NonNull TrainingDetailInfo.Course value) {
        super(value);
    }

    public boolean getPlaying() {
        return playing;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }

    public boolean getAccess() {
        return access;
    }

    public void setAccess(boolean access) {
        this.access = access;
    }

    public boolean getToday() {
        return today;
    }

    public void setToday(boolean today) {
        this.today = today;
    }

    public String getLastTime() {
        return lastTime;
    }

    public void setLastTime(String lastTime) {
        this.lastTime = lastTime;
    }

    public String getPayState() {
        return payState;
    }

    public void setPayState(String payState) {
        this.payState = payState;
    }

    public boolean getSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public String toString() {
        // The text covers only access, today, payState and lastTime, leaving out selected and
        // playing, under the label TrainingItemVM.
        return "TrainingItemVM{" +
                "isAccess=" + access +
                ", isToday=" + today+
                ", isPay='" + payState  +"'"+
                ", lasttime='" + lastTime +"'"+
                '}';
    }
}
