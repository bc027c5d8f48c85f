/*
 * Pairs the shortcut presenter with its view. The presenter's loadShortcuts gets the data, and the
 * result is handed to the view's showShortcuts.
 */
package com.dalsaria.yoga.ui.main.shortcut;

import com.dalsaria.mvparchitecture.presenter.MvpPresenter;
import com.dalsaria.mvparchitecture.view.MvpView;
import com.dalsaria.yoga.provider.dal.net.http.entity.Shortcut;

import java.util.List;

public interface ShortcutContract {
    interface ShortcutPresenter extends MvpPresenter {
        void loadShortcuts();
    }

    interface ShortcutView extends MvpView {
        void showShortcuts(List<Shortcut> shortcuts);
    }
}
