// Stands in for com.dalsaria.mvparchitecture.viewer.MvpDelegateImpl (maker's MVP library, not
// served): the delegate of both families. Shows messages as toasts and destroys the presenters
// bound or attached to it when its owner is destroyed.
package com.dalsaria.mvparchitecture.viewer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.dalsaria.mvparchitecture.attach.ViewSource;
import com.dalsaria.mvparchitecture.attach.ViewTarget;
import com.dalsaria.mvparchitecture.binding.PresenterBinding;
import com.dalsaria.mvparchitecture.binding.ViewerBinding;
import com.dalsaria.mvparchitecture.presenter.Presenter;

import java.util.ArrayList;
import java.util.List;

public class MvpDelegateImpl implements MvpDelegate, com.dalsaria.mvparchitecture.view.MvpDelegate {

    private static final String TAG = "MvpDelegate";

    private final Context context;
    private final List<Object> bindings = new ArrayList<>();
    private Toast toast;

    public MvpDelegateImpl(Context context) {
        this.context = context;
    }

    private synchronized void keep(Object binding) {
        if (binding != null && !bindings.contains(binding)) {
            bindings.add(binding);
        }
    }

    private void destroyBindings() {
        List<Object> current;
        synchronized (this) {
            current = new ArrayList<>(bindings);
            bindings.clear();
        }
        for (Object binding : current) {
            if (binding instanceof Presenter) {
                ((Presenter) binding).onDestroy();
            }
        }
        hideMessage();
    }

    // ---- viewer family ----

    @Override
    public MvpView bind(PresenterBinding presenterBinding) {
        keep(presenterBinding);
        return this;
    }

    @Override
    public MvpView bind(ViewerBinding viewerBinding) {
        keep(viewerBinding);
        return this;
    }

    @Override
    public Context getViewerContext() {
        return context;
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    @Override
    public void showMessageRes(int messageId) {
        showToastRes(messageId);
    }

    @Override
    public void showToast(final String message) {
        if (context == null) {
            Log.w(TAG, "no context for toast: " + message);
            return;
        }
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(() -> showToast(message));
            return;
        }
        hideMessage();
        toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        toast.show();
    }

    @Override
    public void showToastRes(int messageId) {
        if (context != null) {
            showToast(context.getString(messageId));
        }
    }

    @Override
    public void hideMessage() {
        Toast shown = toast;
        toast = null;
        if (shown != null) {
            shown.cancel();
        }
    }

    @Override
    public void onViewerResume() {
    }

    @Override
    public void onViewerPause() {
    }

    @Override
    public void onViewerDestroy() {
        destroyBindings();
    }

    // ---- view family ----

    @Override
    public MvpView attachView(ViewSource viewSource) {
        keep(viewSource);
        return this;
    }

    @Override
    public MvpView attachView(ViewTarget viewTarget) {
        keep(viewTarget);
        return this;
    }

    @Override
    public Context getViewContext() {
        return context;
    }

    @Override
    public void showToast(int messageId) {
        showToastRes(messageId);
    }

    @Override
    public void showMessage(int messageId) {
        showToastRes(messageId);
    }

    @Override
    public void dismissLoading() {
        hideMessage();
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onDestroy() {
        destroyBindings();
    }
}
