/*
 * A presenter that fetches shortcuts from ShortcutApi on the io scheduler and delivers them on the
 * main scheduler to a view that is held only weakly. Each request's subscription is handed to
 * addDisposable on the EventReporter base. On success the list goes to showShortcuts, and an API
 * error shows its message as a toast. Both steps are skipped once the view has been collected.
 */
package com.dalsaria.yoga.ui.main.shortcut;

import com.dalsaria.mvparchitecture.view.MvpView;
import com.dalsaria.yoga.provider.api.ShortcutApi;
import com.dalsaria.yoga.provider.dal.net.http.entity.Shortcut;
import com.dalsaria.yoga.provider.rx.BaseSingleObserver;
import com.dalsaria.yoga.provider.rx.RxTransformers;
import com.dalsaria.yoga.provider.support.rx.util.error.ApiException;
import com.dalsaria.yoga.ui.base.mvp.EventReporter;

import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.List;

import javax.inject.Inject;

public class ShortcutPresenterImpl extends EventReporter implements ShortcutContract.ShortcutPresenter {
    /**
     * The view is held weakly, so a pending request does not keep the dialog in memory.
     */
    private WeakReference<ShortcutContract.ShortcutView> viewRef;

    @Inject
    ShortcutApi repository;

    @Inject
    ShortcutPresenterImpl(MvpView view) {
        // The cast throws ClassCastException if the injected MvpView is not a ShortcutView.
        viewRef = new WeakReference<>((ShortcutContract.ShortcutView) view);
    }

    @Override
    public void loadShortcuts() {
        repository
                .getShortcuts()
                .subscribeOn(RxTransformers.schedulerIo())
                .observeOn(RxTransformers.schedulerMain())
                .subscribe(new BaseSingleObserver() {
                    public void deliverShortcuts(List<Shortcut> shortcuts){
                        if (viewRef.get() != null) {
                            viewRef.get().showShortcuts(shortcuts);
                        }
                    }

                    @Override
                    public void onSuccessImpl(Object shortcuts) {
                        // This is an unchecked cast, and it depends on getShortcuts emitting a
                        // List of Shortcut.
                        deliverShortcuts((List<Shortcut>)shortcuts);
                    }

                    @Override
                    public void onSubscribeImpl(Disposable d) {
                        // Registering the subscription on the base is what lets closeAllTask end
                        // it.
                        addDisposable(d);
                    }

                    @Override
                    public void onApiError(ApiException e) {
                        // The base handling runs first, and then the error message is shown only
                        // if the view still exists.
                        super.onApiError(e);
                        if (viewRef.get() != null) {
                            viewRef.get().showToast(e.getMessage());
                        }
                    }
                });
    }
}
