/*
 * Base relative layout acting as an MvpView: each of its MvpView calls forwards to a
 * BaseViewHelper created in init, which every constructor runs. init also sets a software layer on
 * API 17 and below. Window attach and detach resume and pause the helper, and only release
 * destroys it. getViewerComponent builds a UiComponent from the app data component and a reference
 * to this view.
 */
package com.dalsaria.yoga.ui.base;

import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.dalsaria.mvparchitecture.binding.PresenterBinding;
import com.dalsaria.mvparchitecture.binding.ViewerBinding;
import com.dalsaria.mvparchitecture.viewer.MvpDelegate;
import com.dalsaria.mvparchitecture.viewer.MvpView;
import com.dalsaria.yoga.application.YogaApplication;
import com.dalsaria.yoga.control.layout.FitRelativeLayout;
import com.dalsaria.yoga.context.UiComponentImpl;
import com.dalsaria.yoga.context.UiComponent;
import com.dalsaria.yoga.context.ViewReference;

public class BaseRelativeLayout extends FitRelativeLayout implements MvpView{

    private MvpDelegate presenter;

    public BaseRelativeLayout(Context context) {
        super(context);
        init();
    }

    public BaseRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BaseRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Runs from every constructor, so it executes before any subclass constructor body or subclass
     * field initializers.
     */
    public void init(){
        presenter = new BaseViewHelper(getContext());
        configureLayerType();
    }

    /**
     * Called from the constructor path, so an override runs before the subclass's own fields are
     * set. The check uses <=, so API 17 itself also gets LAYER_TYPE_SOFTWARE, while newer versions
     * keep the default layer.
     */
    protected void configureLayerType() {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }

    protected UiComponent getViewerComponent() {
        return UiComponentImpl.builder()
                .dataComponent(YogaApplication.instance.dataComponent)
                .viewReference(new ViewReference(this))
                .build();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Each attach resumes and each detach pauses the same helper.
        presenter.onViewerResume();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        presenter.onViewerPause();
    }

    /**
     * Window detach only pauses, so the owner calls this to destroy the helper.
     */
    public void release() {
        presenter.onViewerDestroy();
    }

    /**
     * The bind overloads return the helper's result, not this layout.
     */
    @Override
    public MvpView bind(PresenterBinding presenterProvider) {
        return presenter.bind(presenterProvider);
    }

    @Override
    public MvpView bind(ViewerBinding viewProvider) {
        return presenter.bind(viewProvider);
    }

    @Nullable
    @Override
    public Context getViewerContext() {
        return presenter.getViewerContext();
    }

    @Override
    public void showMessage(String message) {
        presenter.showMessage(message);
    }

    @Override
    public void showMessageRes(int messageId) {
        presenter.showMessageRes(messageId);
    }

    @Override
    public void showToast(String message) {
        presenter.showToast(message);
    }

    @Override
    public void showToastRes(int messageId) {
        presenter.showToastRes(messageId);
    }

    @Override
    public void hideMessage() {
        presenter.hideMessage();
    }
}
