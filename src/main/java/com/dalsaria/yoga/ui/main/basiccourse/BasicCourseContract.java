/*
 * Declares the two roles of the basic-course screen. The presenter loads the user and a tab's
 * plans, and the view receives each of them to display.
 */
package com.dalsaria.yoga.ui.main.basiccourse;

import com.dalsaria.mvparchitecture.presenter.MvpPresenter;
import com.dalsaria.mvparchitecture.view.MvpView;
import com.dalsaria.yoga.provider.dal.db.model.User;
import com.dalsaria.yoga.ui.main.course.model.BaseSeriesModel;

import java.util.List;

public interface BasicCourseContract {

    interface Presenter extends MvpPresenter {
        void loadUser();
        void loadPlans(int tabId);

    }

    interface View2 extends MvpView {
        void showUser(User user);
        void showPlans(List<BaseSeriesModel> data);
    }
}
