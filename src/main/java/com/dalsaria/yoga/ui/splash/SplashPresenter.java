/*
 * Loads what the splash screen needs. It first shows the splash URL cached in the settings store,
 * then requests boot info. On success it shows the boot info, caches a non-empty boot picture, and
 * requests the main tabs; both the success and the failure of that request end in showMainTabs. A
 * remote user request is sent alongside, and its result is not used here. requestStartTime, set at
 * the start of loadData, lets the tab callback subtract the loading time from the splash duration.
 */
package com.dalsaria.yoga.ui.splash;

import android.text.TextUtils;

import com.dalsaria.mvparchitecture.view.MvpView;
import com.dalsaria.xlog.XLog;
import com.dalsaria.yoga.provider.api.AppSettingsStore;
import com.dalsaria.yoga.provider.api.BootApi;
import com.dalsaria.yoga.provider.api.MainTabApi;
import com.dalsaria.yoga.provider.api.UserApi;
import com.dalsaria.yoga.provider.dal.db.model.User;
import com.dalsaria.yoga.provider.dal.net.http.entity.BootInfo;
import com.dalsaria.yoga.provider.dal.net.http.entity.MainTab;
import com.dalsaria.yoga.provider.rx.BaseSingleObserver;
import com.dalsaria.yoga.provider.rx.RxTransformers;
import com.dalsaria.yoga.provider.support.rx.util.error.ApiException;
import com.dalsaria.yoga.ui.base.mvp.EventReporter;

import java.lang.ref.WeakReference;
import java.util.List;

import javax.inject.Inject;

import io.reactivex.disposables.Disposable;

public class SplashPresenter extends EventReporter implements SplashContract.Presenter {

    public static final String TAG = SplashPresenter.class.getSimpleName();
    WeakReference<SplashContract.View2> viewRef;
    @Inject
    BootApi bootInfoRepository;
    @Inject
    AppSettingsStore settingsStore;
    @Inject
    UserApi userStore;
    @Inject
    MainTabApi tabStore;
    /**
     * Set by loadData and read when the tabs arrive, to compute the remaining wait.
     */
    private long requestStartTime;

    @Inject
    SplashPresenter(MvpView view) {
        viewRef = new WeakReference<>((SplashContract.View2) view);
    }


    @Override
    public void loadData() {
        requestStartTime = System.currentTimeMillis();

        // Shows the URL saved by an earlier run. The boot picture fetched below is saved for the
        // next loadData and is not passed to showSplashPicture.
        viewRef.get().showSplashPicture(settingsStore.getSplashUrl());

        bootInfoRepository.getBootInfo().observeOn(RxTransformers.schedulerMain())
                .subscribe(new BaseSingleObserver<BootInfo>() {
                    @Override
                    public void onSubscribeImpl(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onSuccessImpl(BootInfo bootInfo) {
                        handleBootInfo(bootInfo);
                    }

                    @Override
                    public void onApiError(ApiException e) {
                        // If boot info fails, the main tabs are never requested: showMainTabs gets
                        // null tabs and a zero wait, then the error message is shown.
                        viewRef.get().showMainTabs(null, 0);
                        viewRef.get().showError(e.getMessage());//提示错误信息
                    }

                    public void handleBootInfo(BootInfo bootInfo) {
                        viewRef.get().showBootInfo(bootInfo);
                        // A missing or empty boot picture is not passed to saveSplashUrl, so the
                        // value stored earlier is left unchanged.
                        if (null != bootInfo && !TextUtils.isEmpty(bootInfo.getBootpic())) {//请求成功后，字段为空不保存
                            //缓存启动图
                            settingsStore.saveSplashUrl(bootInfo.getBootpic());
                        }

                        // The tabs are requested only after boot info has succeeded, so the two
                        // requests run one after the other.
                        tabStore.getMainTabs().observeOn(RxTransformers.schedulerMain())
                                .subscribe(new BaseSingleObserver<List<MainTab>>() {
                                    @Override
                                    public void onSubscribeImpl(Disposable disposable) {
                                        addDisposable(disposable);
                                    }

                                    @Override
                                    public void onSuccessImpl(List<MainTab> mainTabs) {
                                        handleMainTabs(mainTabs);
                                    }

                                    @Override
                                    public void onApiError(ApiException e) {
                                        super.onApiError(e);
                                        viewRef.get().showError(e.getMessage());
                                        viewRef.get().showMainTabs(null, 0);
                                    }

                                    public void handleMainTabs(List<MainTab> tabs) {//启动页共显示2秒，扣除请求耗时
                                        long requestTime = System.currentTimeMillis() - requestStartTime;
                                        XLog.d(TAG, "requestTime:" + requestTime);
                                        // Integer division truncates the elapsed time. 700 ms
                                        // gives 2 - 0 = 2 seconds, 1500 ms gives 1, 2300 ms gives
                                        // 0, and 3100 ms gives -1. So the value passed on can be
                                        // negative when loading takes three seconds or more.
                                        int waitTime = (int) (2 - (requestTime / 1000));
                                        viewRef.get().showMainTabs(tabs, waitTime);
                                    }
                                });
                    }

                });

        // Subscribed right after the boot request without waiting for it. Success reaches an empty
        // handler, and errors are left to the base observer's onApiError.
        userStore.getRemoteUser().observeOn(RxTransformers.schedulerMain())
                .subscribe(new BaseSingleObserver<User>() {
                    @Override
                    public void onSubscribeImpl(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onSuccessImpl(User user) {
                        handleUser(user);
                    }

                    public void handleUser(User user) {
                    }
                });
    }
}
