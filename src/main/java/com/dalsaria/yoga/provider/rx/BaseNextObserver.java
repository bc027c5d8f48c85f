package com.dalsaria.yoga.provider.rx;

import b.a.ai;
import b.a.b.f;

import com.dalsaria.xlog.Logger;
import com.dalsaria.yoga.provider.support.rx.util.error.ApiException;

/**
 * A throw from onNextImpl is logged and does not propagate. onApiError defaults to doing nothing.
 */
public abstract class BaseNextObserver<T> extends BaseObserver implements ai<T> {

    @Override
    public final void c_(@f T value) {
        try {
            this.onNextImpl(value);
        } catch (Throwable throwable) {
            Logger.logError(TAG, throwable);
        }
    }

    @Override
    public void onApiError(ApiException apiException) {
    }

    @Override
    public abstract void onSubscribeImpl(b.a.c.c_2 d);

    public abstract void onNextImpl(T value);

}
