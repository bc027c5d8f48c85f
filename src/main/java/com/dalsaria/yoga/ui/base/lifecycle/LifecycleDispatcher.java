/*
 * Fans lifecycle events out to registered LifecycleListener objects: each dispatch method calls
 * the matching callback on every listener in registration order. Listeners are kept in one list
 * without duplicates. A listener that throws stops the loop for the rest. Adding or removing
 * listeners from inside a callback during a dispatch can make the list iterator throw
 * ConcurrentModificationException.
 */
package com.dalsaria.yoga.ui.base.lifecycle;

import android.os.Bundle;

import com.dalsaria.xlog.XLog;

import java.util.ArrayList;
import java.util.List;

public class LifecycleDispatcher {

    private static final String TAG = LifecycleDispatcher.class.getSimpleName();

    private List<LifecycleListener> m_listeners = new ArrayList<>();

    /**
     * 添加viewer的状态管理
     * @param listener
     */
    public void addListener(LifecycleListener listener) {
        // contains uses equals, so an equal listener added twice is kept once and gets each event
        // once.
        if (!m_listeners.contains(listener)) {
            m_listeners.add(listener);
        }
    }

    /**
     * 移除viewer的状态管理
     * @param listener
     */
    public void removeListener(LifecycleListener listener) {
        // Removing a listener that is not present does nothing; any Throwable from the removal is
        // logged, not rethrown.
        try {
            m_listeners.remove(listener);
        } catch (Throwable tr) {
            XLog.e(TAG, tr);
        }
    }

    /**
     * savedInstanceState is passed on unchanged, null included.
     */
    public void dispatchCreate(Bundle savedInstanceState) {
        for (LifecycleListener listener : m_listeners) {
            listener.onCreate(savedInstanceState);
        }
    }

    public void dispatchDestroy() {
        for (LifecycleListener listener : m_listeners) {
            listener.onDestroy();
        }
    }

    public void dispatchResume() {
        for (LifecycleListener listener : m_listeners) {
            listener.onResume();
        }
    }

    public void dispatchPause() {
        for (LifecycleListener listener : m_listeners) {
            listener.onPause();
        }
    }

    public void dispatchStop() {
        for (LifecycleListener listener : m_listeners) {
            listener.onStop();
        }
    }

    public void dispatchSaveInstanceState(Bundle outState) {
        for (LifecycleListener listener : m_listeners) {
            listener.onSaveInstanceState(outState);
        }
    }

    public void dispatchDetach() {
        for (LifecycleListener listener : m_listeners) {
            listener.onDetach();
        }
    }
}
