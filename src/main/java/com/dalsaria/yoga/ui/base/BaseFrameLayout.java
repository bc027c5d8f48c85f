/*
 * Base frame layout that acts as an MvpView by forwarding each of its MvpView calls to a
 * BaseViewHelper made in every constructor. Attaching to a window resumes the helper and detaching
 * pauses it. The helper is destroyed only through release, so the owner calls release when the
 * view is done. getViewerComponent wires the app data component with a reference to this view.
 */
package com.dalsaria.yoga.ui.base;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.dalsaria.mvparchitecture.binding.PresenterBinding;
import com.dalsaria.mvparchitecture.binding.ViewerBinding;
import com.dalsaria.mvparchitecture.viewer.MvpDelegate;
import com.dalsaria.mvparchitecture.viewer.MvpView;
import com.dalsaria.yoga.application.YogaApplication;
import com.dalsaria.yoga.control.layout.FitFrameLayout;
import com.dalsaria.yoga.context.UiComponentImpl;
import com.dalsaria.yoga.context.UiComponent;
import com.dalsaria.yoga.context.ViewReference;

public class BaseFrameLayout extends FitFrameLayout implements MvpView {

    /**
     * Typed as MvpDelegate but set to a BaseViewHelper by initPresenter from each constructor, so
     * it is non-null from construction on.
     */
    private MvpDelegate presenter;

    public BaseFrameLayout(Context context) {
        super(context);
        initPresenter();
    }

    public BaseFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPresenter();
    }

    public BaseFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPresenter();
    }

    /**
     * Calling it again replaces the helper with a fresh one built from getContext().
     */
    public void initPresenter() {
        presenter = new BaseViewHelper(getContext());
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
        // Attach and detach can repeat for one view, giving matching resume and pause pairs on the
        // same helper.
        presenter.onViewerResume();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        presenter.onViewerPause();
    }

    /**
     * The only place the helper is destroyed; no window callback reaches onViewerDestroy.
     */
    public void release() {
        presenter.onViewerDestroy();
    }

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
