/*
 * Presenter contract extended with adding and removing RxJava Disposable objects, so a presenter
 * can track subscriptions it later cancels.
 */
package com.dalsaria.yoga.ui.base.mvp;

import com.dalsaria.mvparchitecture.presenter.Presenter;

import io.reactivex.disposables.Disposable;

public interface DisposableRegistry extends Presenter {

    void addDisposable(Disposable disposable);

    void removeDisposable(Disposable disposable);
}
