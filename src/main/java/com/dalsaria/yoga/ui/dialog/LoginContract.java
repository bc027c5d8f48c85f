/*
 * The view's methods are the presenter's answers: showQrCode answers loadQrCode, and
 * onLoginPending or onLoginSuccess answers checkLogin. The view decides when to call checkLogin
 * again.
 */
package com.dalsaria.yoga.ui.dialog;

import android.graphics.Bitmap;

import com.dalsaria.mvparchitecture.presenter.MvpPresenter;
import com.dalsaria.mvparchitecture.view.MvpView;
import com.dalsaria.yoga.provider.dal.db.model.User;

/**
 * Contract between the login dialog and its presenter: the login QR code, and the check whether
 * the phone has confirmed the scan.
 */
public interface LoginContract {

    interface LoginView extends MvpView {
        void showQrCode(Bitmap qrCode);

        /**
         * The scan is not confirmed yet; the view asks again later.
         */
        void onLoginPending();

        void onLoginSuccess(User user);
    }

    interface LoginPresenter extends MvpPresenter {
        /**
         * goodsId and size come from the caller; LoginDialog passes its goods id and 400.
         */
        void loadQrCode(String goodsId, int size);

        void checkLogin();
    }
}
