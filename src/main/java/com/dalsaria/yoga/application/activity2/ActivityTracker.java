/*
 * Keeps ActivityStack in step with the activity lifecycle once this object is registered through
 * Application.registerActivityLifecycleCallbacks. Each BaseActivity is pushed when it is created
 * and removed when it is destroyed. getCurrentActivityName reads whatever the stack's peek
 * returns. Activities that do not extend BaseActivity are ignored, and the other lifecycle hooks
 * do nothing.
 */
package com.dalsaria.yoga.application.activity2;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.dalsaria.yoga.application.activity.ActivityStack;
import com.dalsaria.yoga.ui.base.BaseActivity;

public class ActivityTracker implements Application.ActivityLifecycleCallbacks {

    /**
     * Holder idiom: the nested class, and with it the single tracker, is initialized only on the
     * first getInstance call, and class initialization runs once without any explicit locking.
     */
    private static class InstanceHolder {
        private static ActivityTracker instance = new ActivityTracker();
    }

    public static ActivityTracker getInstance() {
        return InstanceHolder.instance;
    }

    private ActivityTracker() {

    }

    @Nullable
    public String getCurrentActivityName() {
        // Null when peek gives no activity; otherwise the fully qualified class name, e.g.
        // com.dalsaria.yoga.ui.thought.ThoughtDetailActivity.
        BaseActivity activity = ActivityStack.getInstance().peek();
        return activity == null ? null : activity.getClass().getName();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Only BaseActivity subclasses are tracked, because ActivityStack stores that type.
        if (activity instanceof BaseActivity) {
            ActivityStack.getInstance().push((BaseActivity) activity);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Mirrors the push in onActivityCreated with the same type check, so each tracked activity
        // is handed back to the stack for removal.
        if (activity instanceof BaseActivity) {
            ActivityStack.getInstance().remove((BaseActivity) activity);
        }
    }
}
