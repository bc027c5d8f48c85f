/*
 * Base dialog with MvpView support. Both constructors make the window fullscreen and create a
 * BaseViewHelper for the dialog's context. onCreate stretches the window to fill the screen and
 * centres it. Showing and dismissing the dialog drive the helper's onResume and onPause,
 * initPresenter drives its onDestroy, and every MvpView call is passed on to it.
 */
package com.dalsaria.yoga.ui.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.dalsaria.mvparchitecture.attach.ViewSource;
import com.dalsaria.mvparchitecture.attach.ViewTarget;
import com.dalsaria.mvparchitecture.view.MvpDelegate;
import com.dalsaria.mvparchitecture.view.MvpView;
import com.dalsaria.yoga.R;
import com.dalsaria.yoga.context.UiComponent;
import com.dalsaria.yoga.context.UiComponentImpl;
import com.dalsaria.yoga.context.ViewReference;
import com.dalsaria.yoga.application.YogaApplication;

/**
 * Dialog基类
 */
public class BaseDialog extends Dialog implements MvpView {

    /**
     * Created in initWindow, so it exists before any show, dismiss or MvpView call.
     */
    private MvpDelegate mvpDelegate;

    public BaseDialog(Context context) {
        // Without an explicit theme the dialog uses R.style.DialogBase.
        super(context, R.style.DialogBase);
        initWindow();
    }

    public BaseDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);

        initWindow();
    }

    private void initWindow() {
        mvpDelegate = new BaseViewHelper(getContext());
        Window window = getWindow();
        if (null != window) {
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window window = getWindow();
        if (null != window) {
            // The window is sized to match the parent in both directions, so the dialog layout
            // covers the screen.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            window.setGravity(Gravity.CENTER);
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        // Inflates with no parent, so the layout's root params are not applied before the view is
        // set.
        setContentView(getLayoutInflater().inflate(layoutResID, null, false));
    }

    @NonNull
    protected UiComponent createComponent() {
        return UiComponentImpl.builder()
                .dataComponent(YogaApplication.instance.dataComponent)
                .viewReference(new ViewReference(this))
                .build();
    }

    @Override
    public void show() {
        super.show();
        // Each show counts as a resume to the delegate, and each dismiss counts as a pause.
        mvpDelegate.onResume();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        mvpDelegate.onPause();
    }

    public void initPresenter() {
        // Despite its name, this ends the delegate's lifecycle through onDestroy.
        mvpDelegate.onDestroy();
    }

    @Override
    public MvpView attachView(ViewSource viewSource) {
        return mvpDelegate.attachView(viewSource);
    }

    @Override
    public MvpView attachView(ViewTarget viewTarget) {
        return mvpDelegate.attachView(viewTarget);
    }

    @Override
    @Nullable
    public Context getViewContext() {
        return mvpDelegate.getViewContext();
    }

    @Override
    public void showToast(String message) {
        mvpDelegate.showToast(message);
    }

    @Override
    public void showMessage(int messageId) {
        mvpDelegate.showMessage(messageId);
    }

    @Override
    public void showMessage(String message) {
        mvpDelegate.showMessage(message);
    }

    @Override
    public void showToast(int messageId) {
        mvpDelegate.showToast(messageId);
    }

    @Override
    public void dismissLoading() {
        mvpDelegate.dismissLoading();
    }
}
