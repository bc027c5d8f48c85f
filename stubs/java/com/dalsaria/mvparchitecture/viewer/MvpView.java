// Stands in for com.dalsaria.mvparchitecture.viewer.MvpView (maker's MVP library, not served): the
// view side of fragments and layouts. A viewer is also a view.MvpView; those calls map onto the
// viewer ones.
package com.dalsaria.mvparchitecture.viewer;

import android.content.Context;

import com.dalsaria.mvparchitecture.attach.ViewSource;
import com.dalsaria.mvparchitecture.attach.ViewTarget;
import com.dalsaria.mvparchitecture.binding.PresenterBinding;
import com.dalsaria.mvparchitecture.binding.ViewerBinding;

public interface MvpView extends com.dalsaria.mvparchitecture.view.MvpView {

    MvpView bind(PresenterBinding presenterBinding);

    MvpView bind(ViewerBinding viewerBinding);

    Context getViewerContext();

    void showMessage(String message);

    void showMessageRes(int messageId);

    void showToast(String message);

    void showToastRes(int messageId);

    void hideMessage();

    @Override
    default com.dalsaria.mvparchitecture.view.MvpView attachView(ViewSource viewSource) {
        return viewSource instanceof PresenterBinding ? bind((PresenterBinding) viewSource) : this;
    }

    @Override
    default com.dalsaria.mvparchitecture.view.MvpView attachView(ViewTarget viewTarget) {
        return viewTarget instanceof ViewerBinding ? bind((ViewerBinding) viewTarget) : this;
    }

    @Override
    default Context getViewContext() {
        return getViewerContext();
    }

    @Override
    default void showToast(int messageId) {
        showToastRes(messageId);
    }

    @Override
    default void showMessage(int messageId) {
        showMessageRes(messageId);
    }

    @Override
    default void dismissLoading() {
        hideMessage();
    }
}
