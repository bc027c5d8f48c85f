/*
 * Adapts BaseObserver to RxJava's SingleObserver. The final onSubscribe and onError inherited from
 * BaseObserver satisfy that interface. The single success value is forwarded to onNextImpl.
 */
package com.dalsaria.yoga.provider.rx;

import io.reactivex.SingleObserver;
import io.reactivex.annotations.NonNull;

import com.dalsaria.xlog.Logger;
import com.dalsaria.yoga.provider.support.rx.util.error.ApiException;

public abstract class BaseNextObserver<T> extends BaseObserver implements SingleObserver<T> {

    @Override
    public final void onSuccess(@NonNull T value) {
        try {
            this.onNextImpl(value);
        } catch (Throwable throwable) {
            Logger.logError(TAG, throwable);
        }
    }

    /**
     * Default no-op, so subclasses override it only when they handle errors.
     */
    @Override
    public void onApiError(ApiException apiException) {
    }

    @Override
    public abstract void onSubscribeImpl(io.reactivex.disposables.Disposable d);

    public abstract void onNextImpl(T value);

}
