// Stands in for com.dalsaria.mvparchitecture.view.MvpDelegate (maker's MVP library, not served):
// what an activity or dialog forwards its MvpView calls and lifecycle to.
package com.dalsaria.mvparchitecture.view;

public interface MvpDelegate extends MvpView {

    void onResume();

    void onPause();

    /**
     * Destroys the presenters attached through attachView.
     */
    void onDestroy();
}
