/*
 * The presenter loads data and pushes it back through the viewer's methods. Both interfaces extend
 * the MVP base types, so the viewer also has the base view methods, such as the showToast the
 * presenter calls.
 */
package com.dalsaria.yoga.ui.cate;

import com.dalsaria.mvparchitecture.presenter.MvpPresenter;
import com.dalsaria.mvparchitecture.view.MvpView;
import com.dalsaria.yoga.dal.http.pojo.PlanItem;
import com.dalsaria.yoga.provider.dal.db.model.User;

import java.util.List;

/**
 * Contract between CateActivity and CatePresenter: the plans of one category (thid).
 */
public interface CateContract {

    interface ICateViewer extends MvpView {
        void showPlanList(List<PlanItem> planList);

        void showBackground(String url);

        void setUser(User user);
    }

    interface ICatePresenter extends MvpPresenter {
        /**
         * The category whose plans requestPlanList loads.
         */
        void setThId(String thId);

        void requestPlanList();

        void requestUser();
    }
}
