/*
 * MVP contract for a music tab: the presenter loads series by an integer id, and the view receives
 * a list of music items.
 */
package com.dalsaria.yoga.ui.main.music;

import com.dalsaria.mvparchitecture.presenter.MvpPresenter;
import com.dalsaria.mvparchitecture.viewer.MvpView;
import com.dalsaria.yoga.provider.dal.net.http.entity.MusicItem;

import java.util.List;

public interface MusicContract {
    interface Presenter extends MvpPresenter {
        void loadSeries(int id);
    }

    interface View2 extends MvpView {

        void showMusicList(List<MusicItem> musicItemList);
    }
}
