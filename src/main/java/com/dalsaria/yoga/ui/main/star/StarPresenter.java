/*
 * Loads the star tab's data and pushes it to the view through a weak reference. loadPlans turns
 * the tab's series into section models and zips them with the local user. It then marks plan items
 * by membership, and showPlans receives the result on the main thread. loadUser sends the user
 * alone to showUser. Both loads pass their subscription to addDisposable from the base class and
 * send API errors to the view's showError.
 */
package com.dalsaria.yoga.ui.main.star;

import io.reactivex.Observable;

import com.dalsaria.mvparchitecture.view.MvpView;
import com.dalsaria.yoga.provider.api.SeriesApi;
import com.dalsaria.yoga.provider.api.UserApi;
import com.dalsaria.yoga.provider.dal.db.model.User;
import com.dalsaria.yoga.provider.dal.net.http.entity.PlanItem;
import com.dalsaria.yoga.provider.dal.net.http.entity.StarCommonPlanItem;
import com.dalsaria.yoga.provider.dal.net.http.entity.StarPlanItem;
import com.dalsaria.yoga.provider.rx.BaseSingleObserver;
import com.dalsaria.yoga.provider.rx.RxTransformers;
import com.dalsaria.yoga.provider.support.rx.util.error.ApiException;
import com.dalsaria.yoga.provider.util.StringUtils;
import com.dalsaria.yoga.ui.base.mvp.EventReporter;
import com.dalsaria.yoga.ui.main.course.model.BaseSeriesModel;
import com.dalsaria.yoga.ui.main.course.model.PlanModel;
import com.dalsaria.yoga.ui.main.course.model.SeriesGroupModel;
import com.dalsaria.yoga.ui.main.course.model.SeriesModelA;
import com.dalsaria.yoga.ui.main.course.model.SeriesModelB;
import com.dalsaria.yoga.ui.main.course.model.SeriesModelC;
import com.dalsaria.yoga.ui.main.model.PlanItem2;
import com.dalsaria.yoga.ui.main.model.SeriesSection;
import com.dalsaria.yoga.ui.main.model.StarPlanItem2;
import com.dalsaria.yoga.ui.main.model.StarSeriesSection;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class StarPresenter extends EventReporter implements StarContract.Presenter {

    @Inject
    SeriesApi planRepository;

    @Inject
    UserApi userRepository;

    /**
     * A weak reference does not keep the view from being collected; once the view is gone, get()
     * returns null.
     */
    private WeakReference<StarContract.View2> viewRef;

    @Inject
    StarPresenter(MvpView view) {
        // The injected MvpView is cast to View2, so the bound view must implement
        // StarContract.View2 or construction throws ClassCastException.
        viewRef = new WeakReference<>((StarContract.View2) view);
    }

    @Override
    public void loadPlans(int tabId) {
        Observable
                .zip(fetchPlans(tabId), fetchUser(), (planItems, user) -> {
                    for (BaseSeriesModel model : planItems) {
                        if (model instanceof SeriesGroupModel) {
                            for (PlanModel planModel : ((SeriesGroupModel) model).getItems()) {
                                // Grouped plans are selected exactly when the user is a member, so
                                // for a non-member they are set to unselected.
                                planModel.setSelected(user.isMember());
                            }
                        } else if (model instanceof SeriesSection) {
                            // Super members get position 2 on every item. Otherwise only items
                            // whose ispay is the string "1" get position 1, and the rest keep the
                            // position they were built with.
                            for (PlanItem2 planItem : ((SeriesSection) model).getItems()) {
                                // 用户为超级会员
                                if (user.isSuperMember()) {
                                    planItem.setPosition(2);
                                } else {
                                    // 该训练计划需要开通该订阅才可以进行
                                    if (StringUtils.isEqual("1", planItem.getValue().getIspay())) {
                                        planItem.setPosition(1);
                                    }
                                }
                            }
                        } else if (model instanceof StarSeriesSection) {
                            // Same marking as the SeriesSection branch, applied here to star plan
                            // items.
                            for (StarPlanItem2 planItem : ((StarSeriesSection) model).getItems()) {
                                // 用户为超级会员
                                if (user.isSuperMember()) {
                                    planItem.setPosition(2);
                                } else {
                                    // 该训练计划需要开通该订阅才可以进行
                                    if (StringUtils.isEqual("1", planItem.getValue().getIspay())) {
                                        planItem.setPosition(1);
                                    }
                                }
                            }
                        }
                    }
                    return planItems;
                }).observeOn(RxTransformers.schedulerMain())
                .subscribe(new BaseSingleObserver<List<BaseSeriesModel>>() {
                    @Override
                    public void onSubscribeImpl(io.reactivex.disposables.Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onSuccessImpl(List<BaseSeriesModel> baseSeriesModels) {
                        // Runs on the main thread because of the observeOn before subscribe.
                        viewRef.get().showPlans(baseSeriesModels);
                    }

                    @Override
                    public void onApiError(ApiException e) {
                        // The base error handling runs first, then the message is passed to the
                        // view.
                        super.onApiError(e);
                        viewRef.get().showError(e.getMessage());
                    }
                });
    }

    private Observable<List<BaseSeriesModel>> fetchPlans(int tabId) {
        // getSeries emits lists of series. observeOn moves the rest of the chain onto the io
        // scheduler, and flatMap splits each list into single series. The later toList gathers
        // them, so the returned observable emits one list once the source completes.
        return planRepository.getSeries(tabId)
                .observeOn(RxTransformers.schedulerIo())
                .flatMap(Observable::fromIterable)
                .filter(seriesItem -> seriesItem.getMyPlanItemList() != null || seriesItem.getPlanItemList() != null
                        || seriesItem.getBannerItemList() != null || seriesItem.getMusicItemList() != null
                        || seriesItem.getStarCommonPlanItemList() != null || seriesItem.getStarPlanItemList() != null)
                .map(seriesItem -> {
                    // Each series becomes one model, chosen by the first non-null list in this
                    // order. A series with none of these lists was left out by the filter.
                    BaseSeriesModel baseSeriesModel = null;
                    if (seriesItem.getMyPlanItemList() != null) {
                        baseSeriesModel = new SeriesModelC(seriesItem);
                    } else if (seriesItem.getPlanItemList() != null) {
                        // Each PlanItem is wrapped in one PlanModel, keeping the server order.
                        SeriesGroupModel seriesModelA = new SeriesGroupModel(seriesItem);
                        List<PlanModel> items = new ArrayList<>();
                        for (PlanItem planItem : seriesItem.getPlanItemList()) {
                            PlanModel planModel = new PlanModel(planItem);
                            items.add(planModel);
                        }
                        seriesModelA.setItems(items);
                        baseSeriesModel = seriesModelA;
                    } else if (seriesItem.getBannerItemList() != null) {
                        baseSeriesModel = new SeriesModelA(seriesItem);
                    } else if (seriesItem.getMusicItemList() != null) {
                        baseSeriesModel = new SeriesModelB(seriesItem);
                    } else if (seriesItem.getStarCommonPlanItemList() != null) {
                        SeriesSection seriesSection = new SeriesSection(seriesItem);
                        List<PlanItem2> planItems = new ArrayList<>();
                        for (StarCommonPlanItem planItem : seriesItem.getStarCommonPlanItemList()) {
                            planItems.add(new PlanItem2(planItem));
                        }
                        seriesSection.setItems(planItems);
                        baseSeriesModel = seriesSection;
                    } else if (seriesItem.getStarPlanItemList() != null) {
                        StarSeriesSection seriesSection = new StarSeriesSection(seriesItem);
                        List<StarPlanItem2> planItems = new ArrayList<>();
                        for (StarPlanItem planItem : seriesItem.getStarPlanItemList()) {
                            planItems.add(new StarPlanItem2(planItem));
                        }
                        seriesSection.setItems(planItems);
                        baseSeriesModel = seriesSection;
                    }
                    return baseSeriesModel;
                })
                .toList()
                .map(baseSeriesModels -> {
                    // Numbers only the SeriesModelA sections, counting 1, 2, 3 in list order and
                    // skipping other types. For example, the types [C, A, group, A] give the two A
                    // sections positions 1 and 2 and leave the others unset.
                    if (baseSeriesModels != null) {
                        int position = 1;
                        for (int i = 0; baseSeriesModels.size() > i; i++) {
                            if (baseSeriesModels.get(i) instanceof SeriesModelA) {
                                baseSeriesModels.get(i).setPosition(position);
                                position ++;
                            }
                        }
                    }
                    return baseSeriesModels;
                })
                .toObservable();
    }

    @Override
    public void loadUser() {
        // The user is delivered on the main thread and goes straight to showUser; no plans are
        // marked here.
        userRepository.getLocalUser()
                .observeOn(RxTransformers.schedulerMain())
                .subscribe(new BaseSingleObserver<User>() {
                    @Override
                    public void onSubscribeImpl(io.reactivex.disposables.Disposable disposable) {
                        addDisposable(disposable);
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

    /**
     * Uses the same source as loadUser but returns it unsubscribed, so loadPlans can zip it with
     * the series.
     */
    private Observable<User> fetchUser() {
        return userRepository.getLocalUser();
    }
}
