/*
 * Renders one course card in a D-pad focus list and turns its focus, key and click events into
 * behaviour. Binding looks up the CourseItem through the owning CourseAdapter and loads the cover
 * with Glide. It then fills a day badge whose label and background depend on the item's playing,
 * selected and today flags. Focus highlights the card and scales the cover, left and right presses
 * move focus, and clicks go to a CourseClickListener split by the item's access flag. The adapter
 * sets that listener right after construction.
 */
package com.dalsaria.yoga.ui.detail.adapter;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalsaria.palaemon.listener.OnPalaemonFocusListener;
import com.dalsaria.palaemon.listener.PalaemonKeyListener;
import com.dalsaria.yoga.R;
import com.dalsaria.yoga.application.YogaApplication;
import com.dalsaria.yoga.control.layout.FitRelativeLayout;
import com.dalsaria.yoga.control.view.FitImageView;
import com.dalsaria.yoga.control.view.FitTextView;
import com.dalsaria.yoga.provider.dal.net.http.entity.TrainingDetailInfo;
import com.dalsaria.yoga.ui.detail.item.CourseItem;
import com.dalsaria.yoga.util.FocusMover;
import com.dalsaria.yoga.util.FontHelper;
import com.dalsaria.yoga.util.ResUtils;
import com.dalsaria.yoga.util.TimeFormatter;
import com.wangjie.seizerecyclerview.BaseViewHolder;

public class CourseViewHolder extends BaseViewHolder implements View.OnClickListener, OnPalaemonFocusListener,
        PalaemonKeyListener {
    private CourseClickListener clickListener;
    private CourseAdapter courseAdapter;
    private FitImageView focusImage;
    private FitImageView lockImage;
    private FitImageView coverImage;
    private FitTextView titleText;
    private FitRelativeLayout daysLayout;
    private FitTextView daysText;
    private FitTextView daysTimeText;
    private FitTextView lastTimeText;

    /**
     * The inflated root is cast to PalaemonView, so the layout's root must be that type or
     * construction throws ClassCastException. The holder registers itself as the root's focus, key
     * and click listener.
     */
    public CourseViewHolder(ViewGroup parent, CourseAdapter courseAdapter) {
        super(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_course_item, parent, false));
        this.courseAdapter = courseAdapter;
        ((com.dalsaria.palaemon.view.PalaemonView) itemView).setOnPalaemonFocusListener(this);
        ((com.dalsaria.palaemon.view.PalaemonView) itemView).setPalaemonKeyListener(this);
        itemView.setOnClickListener(this);
        focusImage = (FitImageView) itemView
                .findViewById(R.id.adapter_course_item_focus_iv);
        coverImage = (FitImageView) itemView
                .findViewById(R.id.adapter_course_item_cover_iv);
        titleText = (FitTextView) itemView
                .findViewById(R.id.adapter_course_item_title_tv);
        daysLayout = (FitRelativeLayout) itemView.findViewById(R.id.adapter_course_item_days_frl);
        daysText = (FitTextView) itemView.findViewById(R.id.adapter_course_item_days_tv);
        daysTimeText = (FitTextView) itemView.findViewById(R.id.adapter_course_item_days_time_tv);
        lockImage = (FitImageView) itemView
                .findViewById(R.id.adapter_course_item_lock_ftv);
        lastTimeText = (FitTextView) itemView
                .findViewById(R.id.adapter_course_item_last_time_ftv);
        // The shared typeface is applied once at creation; reused holders keep it across binds.
        daysText.setTypeface(FontHelper.getInstance().getTypeface());
    }

    public void setClickListener(CourseClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, com.wangjie.seizerecyclerview.SeizePosition itemInfo) {
        // The sub-source position indexes this sub-adapter's own list, not the whole recycler.
        int position = itemInfo.getSubSourcePosition();
        CourseItem courseItem = courseAdapter.getCourse(position);
        // Binding needs the adapter to hold an item at this position; getCourse returns null for
        // an empty list and the next call would then throw.
        TrainingDetailInfo.Course course = courseItem.getValue();
        // placeholder and error images cycle through six defaults by position
        com.bumptech.glide.Glide.with(itemView.getContext())
                .load(course.getSmallpic())
                .placeholder(ResUtils.getDefaultImageRes(position%6))
                .error(ResUtils.getDefaultImageRes(position%6))
                .into(coverImage);
        titleText.setText(course.getTitle());
        // A playing item hides the whole badge, so the duration, day label and lock are not
        // updated for it.
        if (courseItem.getPlaying()) {
            daysLayout.setVisibility(View.GONE);
        } else {
            daysLayout.setVisibility(View.VISIBLE);
            daysTimeText.setText(TimeFormatter.formatCourseDuration(YogaApplication.instance, course.getDuration()));
            // Both branches treat a today item the same way: the today label, a top margin of 30
            // and the highlighted background. They differ only for other items, where an
            // unselected item shows "Day" plus the course day and a selected one shows "Week" plus
            // the course week.
            if (!courseItem.getSelected()) {
                if (courseItem.getToday()) {
                    daysText.setGonMarginTop(30);
                    daysText.setText("今日");
                    daysLayout.setBackgroundResource(R.drawable.shape_days_round_bg);
                    // The last-trained line appears only for a today item with a non-empty last
                    // time, shown after the fixed prefix.
                    if (!TextUtils.isEmpty(courseItem.getLastTime())) {
                        lastTimeText.setVisibility(View.VISIBLE);
                        lastTimeText.setText("上次已经训练到" + courseItem.getLastTime());
                    } else {
                        lastTimeText.setVisibility(View.GONE);
                    }
                } else {
                    // Non-today items hide the last-trained line explicitly, so a recycled holder
                    // does not keep text from an earlier today item.
                    lastTimeText.setVisibility(View.GONE);
                    daysText.setGonMarginTop(20);
                    daysText.setText("Day " + course.getDay());
                    daysLayout.setBackgroundResource(R.drawable.shape_days_round_bg_normal);
                }
            } else {
                if (courseItem.getToday()) {
                    daysText.setGonMarginTop(30);
                    daysText.setText("今日");
                    daysLayout.setBackgroundResource(R.drawable.shape_days_round_bg);
                    if (!TextUtils.isEmpty(courseItem.getLastTime())) {
                        lastTimeText.setVisibility(View.VISIBLE);
                        lastTimeText.setText("上次已经训练到" + courseItem.getLastTime());
                    } else {
                        lastTimeText.setVisibility(View.GONE);
                    }
                } else {
                    lastTimeText.setVisibility(View.GONE);
                    daysText.setGonMarginTop(20);
                    daysText.setText("Week " + course.getWeek());
                    daysLayout.setBackgroundResource(R.drawable.shape_days_round_bg_normal);
                }
            }
            // The lock icon shows exactly when the item has no access.
            lockImage.setVisibility(courseItem.getAccess() ? View.GONE : View.VISIBLE);
        }
    }


    @Override
    public void onClick(View v) {
        if (clickListener != null) {
            // The access flag picks the callback. Both callbacks receive the holder's source
            // position in the whole recycler, and this lookup also uses that position.
            if (courseAdapter.getCourse(getSeizePosition().getSourcePosition()).getAccess()) {
                clickListener.onUnlockedClick(v, getSeizePosition().getSourcePosition());
            } else {
                clickListener.onLockedClick(v, getSeizePosition().getSourcePosition());
            }
        }
    }

    @Override
    public void onPalaemonFocusChanged(View v, boolean hasFocus) {
        // Focus shows the focus frame and switches the title between the two ARGB colours.
        focusImage.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
        titleText.setTextColor(hasFocus ? 0xFF50E3C2 : 0xFFFFFFFF);

        // The scale runs from fixed start values: 1 to 1.1 on gaining focus and 1.1 to 1 on losing
        // it, over 300 ms. A focus change during a running animation therefore jumps to the start
        // value.
        PropertyValuesHolder propertyXScale = PropertyValuesHolder
                .ofFloat("scaleX", hasFocus ? 1 : 1.1f, hasFocus ? 1.1f : 1);
        PropertyValuesHolder propertyYScale = PropertyValuesHolder
                .ofFloat("scaleY", hasFocus ? 1 : 1.1f, hasFocus ? 1.1f : 1);
        ObjectAnimator.ofPropertyValuesHolder(coverImage, propertyXScale,
                propertyYScale).setDuration(300).start();
    }

    @Override
    public boolean onPalaemonKey(View v, int keyCode, KeyEvent event) {
        // Only key-down is handled. Left and right return FocusMover's result, and every other key
        // or action returns false so default handling goes on.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    return FocusMover.movePrevious(v);
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    return FocusMover.moveNextSelect(v);
                default:
                    break;
            }
        }
        return false;
    }

    /**
     * Implemented by the screen to react to a card click, chosen by whether the course is
     * unlocked.
     */
    public interface CourseClickListener {
        void onUnlockedClick(View view, int position);

        void onLockedClick(View view, int position);
    }
}
