/*
 * Loads the current user after a payment. loadUserInfo requests the user by the stored unique code
 * and receives it on the main scheduler. It shows the user on the view if the view still exists,
 * and posts a CurrentUserHolder on the event bus for other listeners.
 */
package com.dalsaria.yoga.wxapi;

import com.dalsaria.mvparchitecture.view.MvpView;
import com.dalsaria.yoga.provider.api.AppSettingsStore;
import com.dalsaria.yoga.provider.api.UserApi;
import com.dalsaria.yoga.provider.logic.event.CurrentUserHolder;
import com.dalsaria.yoga.provider.support.bus.EventBus;
import com.dalsaria.yoga.provider.rx.BaseSingleObserver;
import com.dalsaria.yoga.provider.rx.RxTransformers;
import com.dalsaria.yoga.provider.dal.db.model.User;
import com.dalsaria.yoga.ui.base.mvp.EventReporter;

import java.lang.ref.WeakReference;

import javax.inject.Inject;

import io.reactivex.disposables.Disposable;

public class WXPayPresenter extends EventReporter implements WXPayContract.Presenter {
    @Inject
    AppSettingsStore settingsStore;
    @Inject
    UserApi loginService;

    /**
     * Weak, so a closed pay screen can be collected while the request is pending.
     */
    private WeakReference<WXPayContract.View2> viewRef;

    @Inject
    WXPayPresenter(MvpView mvpView) {
        // Throws ClassCastException if the injected view is not a pay View2.
        this.viewRef = new WeakReference<>((WXPayContract.View2) mvpView);
    }

    @Override
    public void loadUserInfo() {
        // Looks the user up by the stored unique code, not by the token that the login entry reads.
        loginService.getUser(settingsStore.getUniqueCode())
                .observeOn(RxTransformers.<User>schedulerMain())
                .subscribe(new BaseSingleObserver<User>() {
                    @Override
                    public void onSuccessImpl(User user) {
                        handleUser(user);
                    }

                    @Override
                    public void onSubscribeImpl(Disposable disposable) {
                        WXPayPresenter.this.addDisposable(disposable);
                    }

                    void handleUser(User user) {
                        WXPayContract.View2 view = viewRef.get();
                        // The activity may have been collected by the time the user arrives; the
                        // event is posted either way.
                        if (view != null) {
                            view.showUser(user);
                        }
                        EventBus.getInstance().post(new CurrentUserHolder(user));
                    }
                });
    }
}
