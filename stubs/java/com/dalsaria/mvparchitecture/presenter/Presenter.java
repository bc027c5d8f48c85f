// Stands in for com.dalsaria.mvparchitecture.presenter.Presenter (maker's MVP library, not served).
package com.dalsaria.mvparchitecture.presenter;

import com.dalsaria.mvparchitecture.attach.ViewSource;
import com.dalsaria.mvparchitecture.binding.PresenterBinding;
import com.dalsaria.mvparchitecture.view.MvpView;

public interface Presenter extends PresenterBinding, ViewSource {

    /**
     * Ends the tasks still running.
     */
    void closeAllTask();

    void onDestroy();

    /**
     * Hands this presenter to a viewer, which destroys it with itself.
     */
    void bindViewer(com.dalsaria.mvparchitecture.viewer.MvpView viewer);

    /**
     * Ties this presenter to the view's life: the view destroys it when it is destroyed.
     */
    default void attachView(MvpView view) {
        if (view instanceof com.dalsaria.mvparchitecture.viewer.MvpView) {
            bindViewer((com.dalsaria.mvparchitecture.viewer.MvpView) view);
        } else if (view != null) {
            view.attachView(this);
        }
    }
}
