package com.dalsaria.yoga.provider.rx;

import io.reactivex.Observer;

import com.dalsaria.xlog.Logger;
import com.dalsaria.yoga.provider.support.rx.util.error.ApiException;

/**
 * Adapts BaseObserver to RxJava's Observer for Observable streams. Each emitted item goes to
 * onSuccessImpl. Completion calls the onStart hook. Subscription and errors use BaseObserver's
 * final methods.
 */
public abstract class BaseSingleObserver<T> extends BaseObserver implements Observer<T> {
    /**
     * Separate tag so that log lines from this class can be told apart from BaseObserver's.
     */
    public static final String TAG2 = BaseSingleObserver.class.getSimpleName();

    @Override
    public final void onNext(T value) {
        // Runs once per item; a throw is logged and the next item is still delivered.
        try {
            this.onSuccessImpl(value);
        } catch (Throwable throwable) {
            Logger.logError(TAG2, throwable);
        }
    }

    @Override
    public final void onComplete() {
        // On completion the overridable onStart hook runs, guarded like onNext.
        try {
            this.onStart();
        } catch (Throwable throwable) {
            Logger.logError(TAG2, throwable);
        }
    }

    @Override
    public void onApiError(ApiException apiException) {
    }

    public void onStart() {
    }

    @Override
    public abstract void onSubscribeImpl(io.reactivex.disposables.Disposable d);

    public abstract void onSuccessImpl(T value);
}
