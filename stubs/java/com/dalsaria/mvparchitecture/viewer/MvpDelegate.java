// Stands in for com.dalsaria.mvparchitecture.viewer.MvpDelegate (maker's MVP library, not served):
// what a fragment or layout forwards its MvpView calls and lifecycle to.
package com.dalsaria.mvparchitecture.viewer;

public interface MvpDelegate extends MvpView {

    void onViewerResume();

    void onViewerPause();

    /**
     * Destroys the presenters bound through bind.
     */
    void onViewerDestroy();
}
