/*
 * Builds the TV login QR code and then checks with the server whether the phone has confirmed it.
 * loadQrCode makes a fresh authId, sends it with the device data, and hands the returned bitmap to
 * the view. checkLogin then asks for the user under that same authId, so loadQrCode must run
 * first. Both requests deliver on the main thread and register their disposable with the
 * EventReporter base class through addDisposable. They reach the view only through the weak
 * reference, so a closed dialog just stops getting callbacks.
 */
package com.dalsaria.yoga.ui.dialog;

import android.graphics.Bitmap;

import com.dalsaria.mvparchitecture.view.MvpView;
import com.dalsaria.yoga.provider.api.UserApi;
import com.dalsaria.yoga.provider.bean.BannerInfo;
import com.dalsaria.yoga.provider.dal.db.model.User;
import com.dalsaria.yoga.provider.device.DeviceInfo;
import com.dalsaria.yoga.provider.logic.event.UserHolder;
import com.dalsaria.yoga.provider.rx.BaseSingleObserver;
import com.dalsaria.yoga.provider.rx.RxTransformers;
import com.dalsaria.yoga.provider.support.bus.EventBus;
import com.dalsaria.yoga.provider.support.rx.util.error.ApiException;
import com.dalsaria.yoga.ui.base.mvp.EventReporter;
import com.dalsaria.yoga.util.PushUtils;

import java.lang.ref.WeakReference;
import java.util.UUID;

import javax.inject.Inject;

import io.reactivex.disposables.Disposable;

/**
 * Presenter of the TV login: it makes the login QR code for this device and asks the server
 * whether the phone has confirmed the scan.
 */
public class LoginPresenterImpl extends EventReporter implements LoginContract.LoginPresenter {
    @Inject
    UserApi userApi;

    /**
     * Held weakly so a pending request does not keep a dismissed dialog alive.
     */
    private WeakReference<LoginContract.LoginView> viewRef;
    /**
     * The key of the QR code shown; the server answers /user/info for it once the scan is
     * confirmed.
     */
    private String authId;

    @Inject
    LoginPresenterImpl(MvpView view) {
        // The cast requires the injected MvpView to be a LoginContract.LoginView, or construction
        // fails with a ClassCastException.
        this.viewRef = new WeakReference<>((LoginContract.LoginView) view);
    }

    /**
     * The QR code carries the server's login address with a new authid, this device, the goods the
     * login was started for (empty for none) and the push device token.
     */
    @Override
    public void loadQrCode(String goodsId, int size) {
        // A random UUID with its dashes removed gives 32 hex characters. Each call replaces the
        // previous id, so checkLogin only ever asks about the code shown last.
        authId = UUID.randomUUID().toString().replace("-", "");
        BannerInfo info = new BannerInfo();
        // BannerInfo carries the request fields to createUserQrCode; the requested size goes into
        // both type and position.
        info.setType(size);
        info.setPosition(size);
        info.setTitle(authId);
        info.setSubtitle(DeviceInfo.getInstance().getUniqueId());
        info.setImageUrl("goodsid=" + (goodsId == null ? "" : goodsId));
        info.setLinkUrl(PushUtils.getDeviceToken());
        // The request runs on the io scheduler and reports on the main thread, because the view is
        // touched in the callbacks.
        userApi.createUserQrCode(info)
                .subscribeOn(RxTransformers.schedulerIo())
                .observeOn(RxTransformers.schedulerMain())
                .subscribe(new BaseSingleObserver<Bitmap>() {
                    @Override
                    public void onSuccessImpl(Bitmap qrCode) {
                        // The view may have been collected since the request started; in that case
                        // the bitmap is dropped.
                        LoginContract.LoginView view = viewRef.get();
                        if (view != null) {
                            view.showQrCode(qrCode);
                        }
                    }

                    @Override
                    public void onSubscribeImpl(Disposable disposable) {
                        LoginPresenterImpl.this.addDisposable(disposable);
                    }

                    @Override
                    public void onApiError(ApiException e) {
                        LoginContract.LoginView view = viewRef.get();
                        if (view != null) {
                            // The API error's message is shown as a toast, and no code is
                            // displayed.
                            view.showToast(e.getMessage());
                        }
                    }
                });
    }

    /**
     * The server answers with an error (code 2) until the phone confirms the scan, then with the
     * user. The user goes out as UserHolder, as the WeChat login does, so the screens log it in.
     */
    @Override
    public void checkLogin() {
        // Uses the authId of the last loadQrCode; before any loadQrCode call it is null.
        userApi.getUser(authId)
                .observeOn(RxTransformers.<User>schedulerMain())
                .subscribe(new BaseSingleObserver<User>() {
                    @Override
                    public void onSuccessImpl(User user) {
                        // The event is posted before the view is checked, so the login reaches the
                        // other screens even if the dialog is already gone.
                        EventBus.getInstance().post(new UserHolder(user));
                        LoginContract.LoginView view = viewRef.get();
                        if (view != null) {
                            view.onLoginSuccess(user);
                        }
                    }

                    @Override
                    public void onSubscribeImpl(Disposable disposable) {
                        LoginPresenterImpl.this.addDisposable(disposable);
                    }

                    @Override
                    public void onApiError(ApiException e) {
                        // Every API error, not only the "not yet confirmed" answer, is reported to
                        // the view as still pending.
                        LoginContract.LoginView view = viewRef.get();
                        if (view != null) {
                            view.onLoginPending();
                        }
                    }
                });
    }
}
