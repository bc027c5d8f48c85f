/*
 * Serves the course rows of a seize-recycler sub-adapter from a replaceable list of CourseItem.
 * Every row gets a CourseViewHolder that reads its item back through getCourse and reports clicks
 * to the listener given at construction.
 */
package com.dalsaria.yoga.ui.detail.adapter;

import android.support.annotation.Nullable;
import android.view.ViewGroup;

import com.dalsaria.yoga.ui.detail.item.CourseItem;
import com.wangjie.seizerecyclerview.BaseSeizeSubAdapter;
import com.wangjie.seizerecyclerview.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class CourseAdapter extends BaseSeizeSubAdapter {
    private List<CourseItem> courses = new ArrayList<>();
    private CourseViewHolder.CourseClickListener clickListener;

    public CourseAdapter(CourseViewHolder.CourseClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Nullable
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CourseViewHolder holder = new CourseViewHolder(parent, this);
        holder.setClickListener(clickListener);
        return holder;
    }

    public CourseItem getCourse(int position) {
        // Null comes back only when the list is empty; with a non-empty list, an out-of-range
        // position still throws.
        return courses.size() == 0 ? null : courses.get(position);
    }

    @Override
    public int getItemCount() {
        return courses.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The item's flags value is the view type, but onCreateViewHolder ignores it and builds
        // the same holder for every type.
        return courses.get(position).getFlags();
    }

    @Override
    public Object getItem(int position) {
        return getCourse(position);
    }

    public List<CourseItem> getCourses() {
        return courses;
    }

    public void setCourses(List<CourseItem> courses) {
        // The given list is stored as is, not copied, and nothing here triggers a redraw.
        this.courses = courses;
    }
}
