/*
 * Keeps weak references to BaseActivity instances in push order, with the last one pushed as the
 * top. Lookups compare each activity by identity and skip references whose activity has been
 * collected. Such cleared entries stay in the list until something removes them, so peek and the
 * neighbour lookups can return null even when the list is not empty.
 */
package com.dalsaria.yoga.application.activity;

import android.support.annotation.Nullable;

import com.dalsaria.yoga.provider.dal.util.collection.CollectionUtil;
import com.dalsaria.yoga.ui.base.BaseActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ActivityStack {

    private List<WeakReference<BaseActivity>> activities = new ArrayList<>();

    private static class SingletonHolder {
        private static ActivityStack INSTANCE = new ActivityStack();
    }

    public static ActivityStack getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public void push(BaseActivity activity) {
        activities.add(new WeakReference<>(activity));
    }

    public void remove(BaseActivity activity) {
        // Matches by identity against each referent; an activity that is unknown or already
        // collected leaves the list unchanged.
        WeakReference<BaseActivity> activityWeakReference = CollectionUtil.find(activity, activities, (t, u) -> t == u.get());
        if (activityWeakReference != null) {
            activities.remove(activityWeakReference);
        }
    }

    public
    @Nullable
    BaseActivity peek() {
        // Null both for an empty list and when the top activity has been collected.
        return activities.size() > 0 ? activities.get(activities.size() - 1).get() : null;
    }

    public
    @Nullable
    BaseActivity getPrevious(BaseActivity activity) {
        // A missing activity gives -1 - 1 = -2, which fails the check. For a stack [A, B],
        // getPrevious(B) gets index 0 and returns A.
        int index = indexOf(activity) - 1;
        return index >= 0 && index < activities.size() ? activities.get(index).get() : null;
    }

    public
    @Nullable
    BaseActivity getNext(BaseActivity activity) {
        // A missing activity gives -1 + 1 = 0, and the >= 1 check rejects it instead of returning
        // the bottom entry. For a stack [A, B], getNext(A) returns B.
        int index = indexOf(activity) + 1;
        return index >= 1 && index < activities.size() ? activities.get(index).get() : null;
    }

    // 从栈顶向下查找，未找到时返回 -1
    private int indexOf(BaseActivity activity) {
        // Searching down from the top means the most recent entry wins when the same activity was
        // pushed twice.
        int minIndex = activities.size() - 1;
        for (; minIndex >= 0; minIndex--) {
            BaseActivity activityTemp = activities.get(minIndex).get();
            if (activityTemp != null && activityTemp == activity) {
                return minIndex;
            }
        }
        return -1;
    }

}
