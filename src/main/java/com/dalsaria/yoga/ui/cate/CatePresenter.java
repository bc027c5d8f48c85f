/*
 * Two independent loads feed the view: a network request for the category's plans and a read of
 * the local user. Both move to the main scheduler before touching the view, and each disposable is
 * handed to the base class's addDisposable.
 */
package com.dalsaria.yoga.ui.cate;

import com.dalsaria.mvparchitecture.view.MvpView;
import com.dalsaria.yoga.dal.http.pojo.PlanItem;
import com.dalsaria.yoga.dal.http.response.CateResponse;
import com.dalsaria.yoga.provider.api.UserApi;
import com.dalsaria.yoga.provider.dal.db.model.User;
import com.dalsaria.yoga.provider.net.helper.NetHelper;
import com.dalsaria.yoga.provider.rx.BaseSingleObserver;
import com.dalsaria.yoga.provider.rx.RxTransformers;
import com.dalsaria.yoga.provider.support.rx.util.error.ApiException;
import com.dalsaria.yoga.ui.base.mvp.EventReporter;
import com.wangjie.dal.request.core.http.RequestCreator;

import java.lang.ref.WeakReference;
import java.util.List;

import javax.inject.Inject;

import io.reactivex.disposables.Disposable;

/**
 * Loads the plans of one category (GET /v1/catelist?thid=...) and the local user for CateActivity.
 * The category's background is the one its plans carry.
 */
public class CatePresenter extends EventReporter implements CateContract.ICatePresenter {
    /**
     * Weak, so this presenter does not keep the screen alive; get() returns null once the view has
     * been collected.
     */
    private WeakReference<CateContract.ICateViewer> viewRef;
    /**
     * Set by CatePresenterMembersInjector after the constructor, so it is still null inside the
     * constructor.
     */
    @Inject
    UserApi userRepository;
    private String thId;

    @Inject
    public CatePresenter(MvpView view) {
        // The cast throws ClassCastException unless the injected view implements ICateViewer.
        viewRef = new WeakReference<>((CateContract.ICateViewer) view);
    }

    @Override
    public void setThId(String thId) {
        this.thId = thId;
    }

    @Override
    public void requestPlanList() {
        // thId is read when the request is built, so setThId must run before this call. The
        // request runs on the io scheduler, passes the NetHelper check, and is mapped to its plan
        // list. Only then does it move to the main scheduler for the view.
        new RequestCreator().create("http://service.example/v1/catelist")
                .get()
                .addParameter("thid", thId)
                .observable(CateResponse.class)
                .subscribeOn(RxTransformers.schedulerIo())
                .compose(NetHelper.checkBizSucceed())
                .map(CateResponse::getCateList)
                .observeOn(RxTransformers.schedulerMain())
                .subscribe(new BaseSingleObserver<List<PlanItem>>() {
                    @Override
                    public void onSubscribeImpl(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onSuccessImpl(List<PlanItem> planList) {
                        // Example: with three plans, all three are shown and the first one's bgpic
                        // becomes the background. An empty list is still shown, but the background
                        // stays as it was.
                        viewRef.get().showPlanList(planList);
                        if (!planList.isEmpty()) {
                            viewRef.get().showBackground(planList.get(0).getBgpic());
                        }
                    }

                    @Override
                    public void onApiError(ApiException e) {
                        // The base handling runs first, then the server's message is toasted.
                        super.onApiError(e);
                        viewRef.get().showToast(e.getMessage());
                    }
                });
    }

    @Override
    public void requestUser() {
        // There is no subscribeOn here, so the lookup's thread is left to getLocalUser; only
        // delivery is moved to the main thread.
        userRepository.getLocalUser()
                .observeOn(RxTransformers.schedulerMain())
                .subscribe(new BaseSingleObserver<User>() {
                    @Override
                    public void onSubscribeImpl(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    // Only success is handled here; failures get BaseSingleObserver's default
                    // handling.
                    @Override
                    public void onSuccessImpl(User user) {
                        viewRef.get().setUser(user);
                    }
                });
    }
}
