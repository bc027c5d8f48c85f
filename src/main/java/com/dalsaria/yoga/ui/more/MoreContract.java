/*
 * Pairs the More screen's presenter, which loads two membership flags, with the view that receives
 * each flag through a setter.
 */
package com.dalsaria.yoga.ui.more;

import com.dalsaria.mvparchitecture.presenter.MvpPresenter;
import com.dalsaria.mvparchitecture.view.MvpView;

public class MoreContract {


    interface Presenter extends MvpPresenter {
        void loadSuperMember();
        void loadMember();
    }

    public interface MoreView extends MvpView {
        void setSuperMember(boolean superMember);
        void setMember(boolean hasLocalUser);
    }
}
