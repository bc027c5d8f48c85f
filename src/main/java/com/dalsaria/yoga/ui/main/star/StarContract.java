/*
 * Pairs the star tab's view with its presenter: the presenter loads the user and a tab's plan
 * sections, and the view receives them through showUser and showPlans.
 */
package com.dalsaria.yoga.ui.main.star;

import com.dalsaria.mvparchitecture.presenter.MvpPresenter;
import com.dalsaria.mvparchitecture.viewer.MvpView;
import com.dalsaria.yoga.provider.dal.db.model.User;
import com.dalsaria.yoga.ui.main.course.model.BaseSeriesModel;

import java.util.List;

public interface StarContract {

    interface View2 extends MvpView {
        void showUser(User user);
        void showPlans(List<BaseSeriesModel> items);
    }

    interface Presenter extends MvpPresenter {
        void loadUser();
        void loadPlans(int tabId);
    }

}
