/*
 * Declares the two sides of the lesson player screen: the view is told when a server request has
 * ended and shows short messages, while the presenter starts a course by its id, submits the
 * TrainingFeedback the user gave, and saves and reads the chosen PlayerType.
 */
package com.dalsaria.yoga.ui.training;

import com.dalsaria.hqplayer.constant.PlayerType;
import com.dalsaria.mvparchitecture.view.MvpView;
import com.dalsaria.yoga.provider.dal.net.http.entity.TrainingFeedback;

/**
 * Pairs the lesson player screen with TrainingPresenter2: starting a lesson, reporting how it went
 * and the player engine the user chose.
 */
public interface TrainingContract {

    interface TrainingPlayerView extends MvpView {
        /**
         * A request to the server has ended, with success or not.
         */
        void hideLoading();

        void showToast(String message);
    }

    interface Presenter {
        void submitFeedback(TrainingFeedback result);

        void startTraining(String courseID);

        void savePlayerType(PlayerType type);

        PlayerType getPlayerType();
    }
}
