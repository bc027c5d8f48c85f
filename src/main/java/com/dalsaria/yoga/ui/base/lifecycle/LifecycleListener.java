/*
 * Callbacks for one component's lifecycle steps; LifecycleDispatcher calls the matching method on
 * each registered listener.
 */
package com.dalsaria.yoga.ui.base.lifecycle;

import android.os.Bundle;

/**
 *
 * 管理组件生命周期
 *
 *
 */
public interface LifecycleListener {
    void onCreate(Bundle savedInstanceState);

    void onStop();

    void onDestroy();

    void onResume();

    void onSaveInstanceState(Bundle outState);

    void onPause();

    void onDetach();
}
