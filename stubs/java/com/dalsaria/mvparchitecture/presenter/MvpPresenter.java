// Stands in for com.dalsaria.mvparchitecture.presenter.MvpPresenter (maker's MVP library, not
// served): the base of the app's contract presenters.
package com.dalsaria.mvparchitecture.presenter;

public interface MvpPresenter extends Presenter {
}
