/*
 * Loads the current user and a tab's series list and hands each to a weakly held view on the main
 * thread. loadUser reads the local user and calls showUser. loadPlans zips the tab's converted
 * series list with a second local-user read and marks every plan in each SeriesGroupModel as
 * selected when that user is a member, then calls showPlans. Both subscriptions register their
 * Disposable through addDisposable, and API errors are sent to the view's showError.
 */
package com.dalsaria.yoga.ui.main.basiccourse;

import io.reactivex.Observable;

import com.dalsaria.mvparchitecture.view.MvpView;
import com.dalsaria.yoga.provider.api.SeriesApi;
import com.dalsaria.yoga.provider.api.UserApi;
import com.dalsaria.yoga.provider.dal.db.model.User;
import com.dalsaria.yoga.provider.dal.net.http.entity.PlanItem;
import com.dalsaria.yoga.provider.dal.net.http.entity.SeriesItem;
import com.dalsaria.yoga.provider.rx.BaseSingleObserver;
import com.dalsaria.yoga.provider.rx.RxTransformers;
import com.dalsaria.yoga.provider.support.rx.util.error.ApiException;
import com.dalsaria.yoga.ui.base.mvp.EventReporter;
import com.dalsaria.yoga.ui.main.course.model.BaseSeriesModel;
import com.dalsaria.yoga.ui.main.course.model.PlanModel;
import com.dalsaria.yoga.ui.main.course.model.SeriesGroupModel;
import com.dalsaria.yoga.ui.main.course.model.SeriesModelA;
import com.dalsaria.yoga.ui.main.course.model.SeriesModelB;
import com.dalsaria.yoga.ui.main.course.model.SeriesModelC;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class BasicCoursePresenter extends EventReporter implements BasicCourseContract.Presenter {

    @Inject
    SeriesApi planRepository;
    @Inject
    UserApi userRepository;
    /**
     * Held weakly so that the presenter does not keep the view alive.
     */
    private WeakReference<BasicCourseContract.View2> viewRef;


    @Inject
    BasicCoursePresenter(MvpView view) {
        // The constructor casts to View2, so an injected MvpView that does not implement it throws
        // ClassCastException here.
        this.viewRef = new WeakReference<>((BasicCourseContract.View2) view);
    }


    @Override
    public void loadPlans(int tabId) {

        // zip waits for one item from each source: the plan list, which comes from toList and so
        // emits once, and the local user.
        Observable.zip(buildPlanObservable(tabId), userObservable(), (planModelList, user) -> {
            for (BaseSeriesModel baseSeriesModel : planModelList) {
                if (baseSeriesModel instanceof SeriesGroupModel) {
                    for (PlanModel planModel : ((SeriesGroupModel) baseSeriesModel).getItems()) {
                        // Every plan in a group is set to selected = user.isMember(); other model
                        // types are left as they are.
                        planModel.setSelected(user.isMember());
                    }
                }
            }
            return planModelList;
        })
                .observeOn(RxTransformers.schedulerMain())
                .subscribe(new BaseSingleObserver(){
                    @Override
                    public void onSubscribeImpl(io.reactivex.disposables.Disposable disposable) {
                        BasicCoursePresenter.this.addDisposable(disposable);
                    }

                    @Override
                    @SuppressWarnings("unchecked")
                    public void onSuccessImpl(Object value) {
                        onPlansLoaded((List<BaseSeriesModel>) value);
                    }

                    @Override
                    public void onApiError(ApiException e) {
                        super.onApiError(e);
                        viewRef.get().showError(e.getMessage());
                    }

                    public void onPlansLoaded(List<BaseSeriesModel> planModels) {
                        viewRef.get(). showPlans(planModels);
                    }
                });

    }

    private Observable<List<BaseSeriesModel>> buildPlanObservable(int tabId) {
        // Results are moved to the IO scheduler, then each series in the list is emitted on its
        // own for filtering and conversion.
        return planRepository.getSeries(tabId)
                .observeOn(RxTransformers.schedulerIo())
                .flatMap((io.reactivex.functions.Function<List<SeriesItem>, Observable<SeriesItem>>) Observable::fromIterable)
                // a series of another type has none of the lists below and is left out
                .filter(seriesItem -> null != seriesItem.getMyPlanItemList() || null != seriesItem.getPlanItemList()
                        || null != seriesItem.getBannerItemList() || null != seriesItem.getMusicItemList())
                // 逐项转换为课程模型
                .<BaseSeriesModel>map(seriesItem -> {
                    // The checks run in a fixed order: my-plan list, then plan list, then banner
                    // list, then music list. For example, an item with both a plan list and a
                    // banner list becomes a SeriesGroupModel.
                    if (null != seriesItem.getMyPlanItemList()) {
                        return new SeriesModelC(seriesItem);
                    } else if (null != seriesItem.getPlanItemList()) {
                        SeriesGroupModel seriesGroupModel = new SeriesGroupModel(seriesItem);
                        List<PlanModel> planModels = new ArrayList<>();
                        for (PlanItem planItem : seriesItem.getPlanItemList()) {
                            planModels.add(new PlanModel(planItem));
                        }
                        seriesGroupModel.setItems(planModels);
                        return seriesGroupModel;
                    } else if (null != seriesItem.getBannerItemList()) {
                        return new SeriesModelA(seriesItem);
                    } else if (null != seriesItem.getMusicItemList()) {
                        return new SeriesModelB(seriesItem);
                    }
                    return null;
                })
                .toList()
                // 给SeriesModelA设置序号
                .map(list -> {
                    if (list != null) {
                        // Only SeriesModelA items are numbered. For example, [A, Group, A, B]
                        // gives the two A items positions 1 and 2.
                        for (int i = 0, position = 1; list.size() > i; i++) {
                            // 设置位置，顺序自增1，不受其他类型对象影响
                            if (list.get(i) instanceof SeriesModelA) {
                                list.get(i).setPosition(position);
                                position++;
                            }
                        }
                    }
                    return list;
                })
                .toObservable();
    }

    @Override
    public void loadUser() { // 用户为观察源，异步获取
        userRepository.getLocalUser()
                .observeOn(RxTransformers.schedulerMain())
                .subscribe(new BaseSingleObserver() {
                    @Override
                    public void onSuccessImpl(Object value) {
                        onUserLoaded((User) value);
                    }

                    @Override
                    public void onSubscribeImpl(io.reactivex.disposables.Disposable disposable) {
                        BasicCoursePresenter.this.addDisposable(disposable);
                    }

                    @Override
                    public void onApiError(ApiException e) {
                        super.onApiError(e);
                        viewRef.get().showError(e.getMessage());
                    }


                    public void onUserLoaded(User user) {
                        viewRef.get().showUser(user);
                    }
                });
    }

    private Observable<User> userObservable() {
        // This is a separate read for each loadPlans call; its result alone decides selection, not
        // the user the view holds.
        return userRepository.getLocalUser();
    }

}
