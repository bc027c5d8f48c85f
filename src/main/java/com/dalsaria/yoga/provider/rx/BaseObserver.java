/*
 * Shared base for the project's observers. It declares no RxJava interface, but its final
 * onSubscribe and onError match the signatures that Observer and SingleObserver both require, so
 * subclasses that implement either interface get them. Subscription is routed to onSubscribeImpl.
 * Every error is normalised to an ApiException before onApiError sees it.
 */
package com.dalsaria.yoga.provider.rx;

import io.reactivex.annotations.NonNull;

import com.dalsaria.xlog.Logger;
import com.dalsaria.yoga.provider.support.net.NetworkErrors;
import com.dalsaria.yoga.provider.support.rx.util.error.ApiException;

public abstract class BaseObserver<T> {

    public static final String TAG = BaseObserver.class.getSimpleName();

    public final void onSubscribe(@NonNull io.reactivex.disposables.Disposable d) {
        // A throw from the subclass hook is logged rather than propagated into the stream.
        try {
            onSubscribeImpl(d);
        } catch (Throwable throwable) {
            Logger.logError(TAG, throwable);
        }
    }

    public final void onError(Throwable throwable) {
        // There are three cases. An ApiException passes unchanged. A failure that NetworkErrors
        // classifies as a network error gets a fixed code and a user-facing message, with the
        // original kept as cause. Anything else is wrapped as its cause.
        ApiException apiException;
        if (throwable instanceof ApiException) {
            apiException = (ApiException) throwable;
        } else if (NetworkErrors.isNetworkError(throwable)) {
            apiException = new ApiException(10061874, "网络有点不对劲>_<!!", throwable);
        } else {
            apiException = new ApiException(throwable);
        }

        // Guarded so that a failing handler still lets the logging below run.
        try {
            onApiError(apiException);
        } catch (Throwable throwable1) {
            Logger.logError(TAG, throwable1);
        }

        // Logging happens after the handler in every case, including when onApiError threw.
        Logger.logMessage(TAG, apiException.getMessage());
        Logger.logError(TAG, apiException.getCause());
    }

    public abstract void onApiError(ApiException apiException);

    public abstract void onSubscribeImpl(io.reactivex.disposables.Disposable d);

}
