/*
 * MVP contract for the user center dialog: the view receives the local User through showUser, and
 * the presenter loads, saves and returns the PlayerType choice.
 */
package com.dalsaria.yoga.ui.dialog;

import com.dalsaria.hqplayer.constant.PlayerType;
import com.dalsaria.mvparchitecture.presenter.MvpPresenter;
import com.dalsaria.mvparchitecture.view.MvpView;
import com.dalsaria.yoga.provider.dal.db.model.User;

/**
 * Contract between the user center dialog and its presenter: the local user for the view, and the
 * saved player type.
 */
public interface PlayerSettingContract {

    interface PlayerSettingView extends MvpView {
        void showUser(User user);
    }

    interface PlayerSettingPresenter extends MvpPresenter {
        void loadPlayerType();

        void savePlayerType(PlayerType playerType);

        PlayerType getPlayerType();
    }
}
