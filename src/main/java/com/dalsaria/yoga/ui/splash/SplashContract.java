/*
 * MVP pair for the splash screen. loadData makes the presenter show the cached splash picture,
 * then the boot info, and finally the main tabs together with how many seconds the splash should
 * still wait.
 */
package com.dalsaria.yoga.ui.splash;

import com.dalsaria.mvparchitecture.presenter.MvpPresenter;
import com.dalsaria.mvparchitecture.view.MvpView;
import com.dalsaria.yoga.provider.dal.net.http.entity.BootInfo;
import com.dalsaria.yoga.provider.dal.net.http.entity.MainTab;

import java.util.List;

public interface SplashContract {
    interface View2 extends MvpView {
        void showBootInfo(BootInfo info);

        void showMainTabs(List<MainTab> tabs, int waitSeconds);

        void showSplashPicture(String url);
    }

    interface Presenter extends MvpPresenter {
        void loadData();
    }
}
