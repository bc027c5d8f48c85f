/*
 * Backs the login activity. checkToken reads the stored token and hands it straight back to the
 * view, and exitApp closes the view and logs the application out. loginWithCode sends the code
 * with the push device token to the user API. The returned user is announced on the event bus as a
 * UserHolder rather than passed to the view, and API errors go to the view's showError.
 */
package com.dalsaria.yoga.wxapi;

import com.dalsaria.mvparchitecture.view.MvpView;
import com.dalsaria.yoga.application.YogaApplication;
import com.dalsaria.yoga.provider.api.AppSettingsStore;
import com.dalsaria.yoga.provider.api.UserApi;
import com.dalsaria.yoga.provider.logic.event.UserHolder;
import com.dalsaria.yoga.provider.support.bus.EventBus;
import com.dalsaria.yoga.provider.rx.BaseSingleObserver;
import com.dalsaria.yoga.provider.rx.RxTransformers;
import com.dalsaria.yoga.provider.support.rx.util.error.ApiException;
import com.dalsaria.yoga.provider.dal.db.model.User;
import com.dalsaria.yoga.ui.base.mvp.EventReporter;
import com.dalsaria.yoga.util.PushUtils;

import java.lang.ref.WeakReference;

import javax.inject.Inject;

import io.reactivex.disposables.Disposable;

public class WXEntryPresenter extends EventReporter implements WXEntryContract.Presenter {
    @Inject
    AppSettingsStore settingsStore;
    @Inject
    UserApi loginService;

    /**
     * Weak, so the presenter does not keep a finished activity alive; get() returns null once the
     * activity is collected.
     */
    private WeakReference<WXEntryContract.View2> viewRef;

    @Inject
    WXEntryPresenter(MvpView mvpView) {
        // The injected view must implement View2, or this cast throws ClassCastException.
        this.viewRef = new WeakReference<>((WXEntryContract.View2) mvpView);
    }

    @Override
    public void loginWithCode(String code) {
        // The WeChat authorization code is sent together with the push device token.
        loginService.loginWithCode(code, PushUtils.getDeviceToken())
                .observeOn(RxTransformers.<User>schedulerMain())
                .subscribe(new BaseSingleObserver<User>() {
                    @Override
                    public void onSuccessImpl(User user) {
                        handleUser(user);
                    }

                    @Override
                    public void onSubscribeImpl(Disposable disposable) {
                        // Hands the subscription to the inherited addDisposable so the presenter's
                        // base class holds it.
                        WXEntryPresenter.this.addDisposable(disposable);
                    }

                    void handleUser(User user) {
                        EventBus.getInstance().post(new UserHolder(user));
                    }

                    @Override
                    public void onApiError(ApiException e) {
                        super.onApiError(e);
                        viewRef.get().showError(e.getMessage());
                    }
                });
    }

    @Override
    public void checkToken() {
        String token = settingsStore.getToken();
        viewRef.get().onTokenChecked(token);
    }

    @Override
    public void exitApp() {
        // The view is finished before logoutToNotLogin runs.
        viewRef.get().finishView();
        YogaApplication.instance.logoutToNotLogin();
    }
}
