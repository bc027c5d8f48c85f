package com.dalsaria.yoga.provider.rx;

import b.a.ae;

import com.dalsaria.xlog.Logger;
import com.dalsaria.yoga.provider.support.rx.util.error.ApiException;

/**
 * Success and start callbacks are final, and exceptions from onSuccessImpl or onStart are logged,
 * not rethrown. onApiError and onStart default to no-ops.
 */
public abstract class BaseSingleObserver<T> extends BaseObserver implements ae<T> {
    public static final String TAG2 = BaseSingleObserver.class.getSimpleName();

    @Override
    public final void a(T value) {
        try {
            this.onSuccessImpl(value);
        } catch (Throwable throwable) {
            Logger.logError(TAG2, throwable);
        }
    }

    @Override
    public final void W_() {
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
    public abstract void onSubscribeImpl(b.a.c.c_2 d);

    public abstract void onSuccessImpl(T value);
}
