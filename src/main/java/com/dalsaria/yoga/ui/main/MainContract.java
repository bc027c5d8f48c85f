/*
 * Pairs the main screen's view and presenter: the presenter's load and refresh calls are answered
 * later through the view's show methods, while the vtype getter and saver return or store directly
 * for a user id.
 */
package com.dalsaria.yoga.ui.main;

import com.dalsaria.mvparchitecture.presenter.MvpPresenter;
import com.dalsaria.mvparchitecture.view.MvpView;
import com.dalsaria.yoga.provider.dal.db.model.User;
import com.dalsaria.yoga.provider.dal.net.http.entity.MainTab;

import java.util.List;

public interface MainContract {
    interface View2 extends MvpView {
        void showMainTabs(List<MainTab> mainTabs);

        void showUser(User user);

        void showRefreshedUser(User refreshUser);
    }

    interface Presenter extends MvpPresenter {
        void loadMainTabs();

        void loadUser();

        void refreshUser();

        Integer getValue(String userid);

        void saveValue(String userid, Integer vtype);
    }
}
