// Stands in for com.dalsaria.mvparchitecture.view.MvpView (maker's MVP library, not served): the
// view side of activities and dialogs.
package com.dalsaria.mvparchitecture.view;

import android.content.Context;

import com.dalsaria.mvparchitecture.attach.ViewSource;
import com.dalsaria.mvparchitecture.attach.ViewTarget;

public interface MvpView {

    MvpView attachView(ViewSource viewSource);

    MvpView attachView(ViewTarget viewTarget);

    Context getViewContext();

    void showToast(String message);

    void showToast(int messageId);

    void showMessage(String message);

    void showMessage(int messageId);

    void dismissLoading();

    /**
     * A failure told to the user, as a toast.
     */
    default void showError(String message) {
        showToast(message);
    }

    /**
     * Dialogs, fragments and views answer with their own getContext(); an activity with its
     * view context.
     */
    default Context getContext() {
        return getViewContext();
    }
}
