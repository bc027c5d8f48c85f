/*
 * Loads the main screen's tabs and user data through injected repositories and pushes the results
 * to the view as Rx singles complete. Every subscription is handed to addDisposable from
 * EventReporter as soon as it starts. The view is held weakly, so the presenter does not keep it
 * alive, and each callback looks it up again at the moment it fires. The repository fields are set
 * only after the constructor returns, so no load method may run from the constructor.
 */
package com.dalsaria.yoga.ui.main;

import com.dalsaria.mvparchitecture.view.MvpView;
import com.dalsaria.yoga.provider.api.BootApi;
import com.dalsaria.yoga.provider.api.MainTabApi;
import com.dalsaria.yoga.provider.api.UserApi;
import com.dalsaria.yoga.provider.support.rx.util.error.ApiException;
import com.dalsaria.yoga.provider.dal.db.model.User;
import com.dalsaria.yoga.provider.dal.net.http.entity.MainTab;
import com.dalsaria.yoga.provider.rx.BaseSingleObserver;
import com.dalsaria.yoga.provider.rx.RxTransformers;
import com.dalsaria.yoga.ui.base.mvp.EventReporter;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import io.reactivex.disposables.Disposable;

public class MainPresenter extends EventReporter implements MainContract.Presenter {
    @Inject
    MainTabApi mainTabRepository;
    @Inject
    UserApi userRepository;
    @Inject
    BootApi bootInfoRepository;

    private WeakReference<MainContract.View2> viewRef;


    @Inject
    MainPresenter(MvpView view) {
        // The supplied MvpView must implement View2; any other view makes this cast throw
        // ClassCastException, and construction fails.
        this.viewRef = new WeakReference<>((MainContract.View2) view);
    }

    @Override
    public void loadMainTabs() {
        mainTabRepository.getMainTabs()
                .compose(RxTransformers.<List<MainTab>>applySingleToMainComputation())
                .subscribe(new BaseSingleObserver<List<MainTab>>() {
                    @Override
                    public void onSubscribeImpl(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccessImpl(List<MainTab> mainTabList) {
                        viewRef.get().showMainTabs(mainTabList);
                    }

                    @Override
                    public void onApiError(ApiException e) {
                        super.onApiError(e);
                        viewRef.get().showError(e.getMessage());
                    }
                });
    }

    @Override
    public void loadUser() {
        // The local read is subscribed on the IO scheduler, and its result is held back 100 ms
        // before the transformer and observer see it; RxJava's delay emits on the computation
        // scheduler unless another scheduler is given.
        userRepository.getLocalUser()
                .subscribeOn(RxTransformers.schedulerIo())
                .delay(100, TimeUnit.MILLISECONDS)
                .compose(RxTransformers.<User>applySingleToMainComputation())
                .subscribe(new BaseSingleObserver<User>() {
                    @Override
                    public void onSubscribeImpl(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccessImpl(User user) {
                        viewRef.get().showUser(user);
                    }

                    @Override
                    public void onApiError(ApiException e) {
                        super.onApiError(e);
                        viewRef.get().showError(e.getMessage());
                    }
                });
    }

    @Override
    public void refreshUser() {
        // Unlike the other two loads, there is no onApiError override here, so a failed remote
        // fetch gets only BaseSingleObserver's own handling and the view is not told.
        userRepository.getRemoteUser()
                .compose(RxTransformers.<User>applySingleToMainComputation())
                .subscribe(new BaseSingleObserver<User>() {
                    @Override
                    public void onSubscribeImpl(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccessImpl(User user) {
                        viewRef.get().showRefreshedUser(user);
                    }
                });
    }

    @Override
    public Integer getValue(String userid) {
        // Returns directly on the caller's thread, with no Rx scheduling, unlike the load methods.
        return userRepository.getVtype(userid);
    }

    @Override
    public void saveValue(String userid, Integer vtype) {
        userRepository.saveUserSession(userid, vtype);
    }

}
