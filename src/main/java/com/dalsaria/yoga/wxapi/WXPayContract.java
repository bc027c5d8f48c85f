/*
 * Declares the pay screen's view, which receives the loaded user, and its presenter, which loads
 * that user.
 */
package com.dalsaria.yoga.wxapi;

import com.dalsaria.mvparchitecture.presenter.MvpPresenter;
import com.dalsaria.mvparchitecture.view.MvpView;
import com.dalsaria.yoga.provider.dal.db.model.User;

public interface WXPayContract {
    interface View2 extends MvpView {
        void showUser(User user);
    }

    interface Presenter extends MvpPresenter {
        void loadUserInfo();
    }
}
