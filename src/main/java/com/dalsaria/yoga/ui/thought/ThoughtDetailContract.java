/*
 * MVP contract for the thought plan screen. The view gets the user, the plan, per-row refreshes
 * and the stopped signal. The presenter loads data, plays items by list position and reports or
 * stops playback.
 */
package com.dalsaria.yoga.ui.thought;

import com.dalsaria.mvparchitecture.view.MvpView;
import com.dalsaria.yoga.provider.dal.db.model.User;
import com.dalsaria.yoga.provider.dal.net.http.response.ThoughtDetailInfoResponse;
import com.dalsaria.yoga.ui.thought.item.ThoughtDetailItem;

import java.util.List;

/**
 * Pairs the thought (music plan) screen with its presenter. The presenter loads the user and the
 * plan, and plays one track of the list at a time.
 */
public interface ThoughtDetailContract {

    interface IThoughtDetailView extends MvpView {
        void showUser(User user);

        void showDetail(ThoughtDetailInfoResponse.ThoughtDetailInfo thoughtDetailInfo);

        /**
         * The row at position changed its play state or progress.
         */
        void updateItem(int position);

        /**
         * The playing track ended or failed.
         */
        void onPlaybackStopped();

        void showError(String message);
    }

    interface IThoughtDetailPresenter {
        void loadUser();

        void loadDetail(String thoughtId);

        /**
         * Plays, pauses or resumes the track at position.
         */
        void playItem(List<ThoughtDetailItem> items, int position);

        /**
         * Lets the view ask whether a track is playing, without reading the items.
         */
        boolean isPlayingNow();

        void stopPlayback();
    }
}
