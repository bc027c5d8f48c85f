/*
 * Base fragment that turns Android lifecycle calls and setUserVisibleHint into four visibility
 * hooks for subclasses: onFirstUserVisible, onUserVisible, onFirstUserInvisible and
 * onUserInvisible. Four boolean flags decide which hook each call reaches. The first visible
 * dispatch waits for both onActivityCreated and the first visible hint, and the first onResume is
 * not reported. The MvpView methods here forward to a BaseViewHelper built in onCreate, which also
 * receives resume, pause and destroy. getViewerComponent assembles a UiComponent from the
 * application's data component and a reference to the fragment.
 */
package com.dalsaria.yoga.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalsaria.mvparchitecture.binding.PresenterBinding;
import com.dalsaria.mvparchitecture.binding.ViewerBinding;
import com.dalsaria.mvparchitecture.viewer.MvpView;
import com.dalsaria.xlog.XLog;
import com.dalsaria.yoga.application.YogaApplication;
import com.dalsaria.yoga.context.UiComponentImpl;
import com.dalsaria.yoga.context.UiComponent;
import com.dalsaria.yoga.context.ViewReference;

public class BaseFragment extends Fragment implements MvpView{
    private static final String TAG = BaseFragment.class.getSimpleName();
    //onActivityCreated 与第一次可见都发生后才回调 onFirstUserVisible
    private boolean firstVisibleDispatched = false;
    //第一次 onResume 不回调 onUserVisible
    private boolean skipFirstResume = true;
    /**
     * Cleared by the first setUserVisibleHint(true). Every later setUserVisibleHint(true) goes
     * straight to onUserVisible.
     */
    private boolean firstVisiblePending = true;
    /**
     * Cleared by the first setUserVisibleHint(false), which is the only call that reaches
     * onFirstUserInvisible.
     */
    private boolean firstInvisiblePending = true;

    /**
     * Built in onCreate, once the fragment has its activity. Every MvpView method below delegates
     * to it.
     */
    private BaseViewHelper delegate;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The helper must exist before onResume, onPause, onDestroy or any MvpView call, since all
        // of them dereference it.
        delegate = new BaseViewHelper(getActivity());
        XLog.d(TAG, getClass().getSimpleName() + " -> onCreate()");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        XLog.d(TAG, getClass().getSimpleName() + " -> onCreateView()");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(null);
        XLog.d(TAG, getClass().getSimpleName() + " -> onActivityCreated()");
        // One of two calls into onRefresh. The first setUserVisibleHint(true) makes the other, and
        // the two can come in either order.
        onRefresh();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Builds a fresh component on each call. It wires the application-wide dataComponent with a
     * ViewReference to this fragment, so YogaApplication.instance must already be set.
     */
    public UiComponent getViewerComponent() {
        return UiComponentImpl.builder()
                .dataComponent(YogaApplication.instance.dataComponent)
                .viewReference(new ViewReference(this))
                .build();
    }

    /**
     * Counts to two: the first caller only sets the flag and the second fires onFirstUserVisible.
     * Example: onActivityCreated runs (false to true, nothing fired), then
     * setUserVisibleHint(true) calls in and onFirstUserVisible runs. In the reverse order, the
     * call from onActivityCreated fires it instead.
     */
    private void onRefresh() {
        if (firstVisibleDispatched) {
            onFirstUserVisible();
        } else {
            firstVisibleDispatched = true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The helper is resumed before any onUserVisible dispatch, so subclass hooks run against a
        // resumed helper.
        delegate.onViewerResume();

        // The very first call is skipped. Later calls reach onUserVisible only while
        // getUserVisibleHint() is true.
        if (skipFirstResume) {
            skipFirstResume = false;
        } else if (getUserVisibleHint()) {
            onUserVisible();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        XLog.d(TAG, getClass().getSimpleName() + " -> onPause()");
        // The helper is paused before onUserInvisible runs.
        delegate.onViewerPause();

        // Nothing is skipped here, so every call with getUserVisibleHint() true reaches onUserInvisible.
        if (getUserVisibleHint()) {
            onUserInvisible();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        XLog.d(TAG, getClass().getSimpleName() + " -> onStop()");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        XLog.d(TAG, getClass().getSimpleName() + " -> onDestroy()");
        delegate.onViewerDestroy();
    }

    /**
     * The superclass records the hint first, so getUserVisibleHint() in onResume and onPause sees
     * it. Example: false, true, false dispatches onFirstUserInvisible, then onRefresh, then
     * onUserInvisible, and a later true goes to onUserVisible.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (firstVisiblePending) {
                firstVisiblePending = false;
                onRefresh();
            } else {
                onUserVisible();
            }
        } else {
            if (firstInvisiblePending) {
                firstInvisiblePending = false;
                onFirstUserInvisible();
            } else {
                onUserInvisible();
            }
        }
    }

    /**
     * 第一次fragment可见（进行初始化工作）
     */
    public void onFirstUserVisible() {
        XLog.d(TAG, getClass().getSimpleName() + " -> onFirstUserVisible()");
    }

    /**
     * fragment可见（切换回来或者onResume）
     */
    public void onUserVisible() {
        XLog.d(TAG, getClass().getSimpleName() + " -> onUserVisible()");
    }

    /**
     * 第一次fragment不可见
     */
    public void onFirstUserInvisible() {
        XLog.d(TAG, getClass().getSimpleName() + " -> onFirstUserInvisible()");
    }

    /**
     * fragment不可见（切换掉或者onPause）
     */
    public void onUserInvisible() {
        XLog.d(TAG, getClass().getSimpleName() + " -> onUserInvisible()");
    }

    /**
     * Both bind overloads return the helper's result rather than this fragment.
     */
    @Override
    public MvpView bind(PresenterBinding presenterProvider) {
        return delegate.bind(presenterProvider);
    }

    @Override
    public MvpView bind(ViewerBinding viewProvider) {
        return delegate.bind(viewProvider);
    }

    @Override
    public Context getViewerContext() {
        return delegate.getViewerContext();
    }

    @Override
    public void showMessage(String message) {
        delegate.showMessage(message);
    }

    @Override
    public void showMessageRes(int messageId) {
        delegate.showMessageRes(messageId);
    }

    @Override
    public void showToast(String message) {
        delegate.showToast(message);
    }

    @Override
    public void showToastRes(int messageId) {
        delegate.showToastRes(messageId);
    }

    @Override
    public void hideMessage() {
        delegate.hideMessage();
    }
}
