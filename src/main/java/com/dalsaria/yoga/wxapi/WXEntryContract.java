/*
 * Pairs the login activity's callbacks with the presenter's calls: the presenter answers
 * checkToken through onTokenChecked and exitApp through finishView.
 */
package com.dalsaria.yoga.wxapi;

import com.dalsaria.mvparchitecture.presenter.MvpPresenter;
import com.dalsaria.mvparchitecture.view.MvpView;

public interface WXEntryContract {

    interface View2 extends MvpView {
        void onTokenChecked(String token);

        void finishView();
    }

    interface Presenter extends MvpPresenter {
        void loginWithCode(String code);

        void checkToken();

        void exitApp();

    }
}
