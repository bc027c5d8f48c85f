/*
 * Observer whose final, empty onSuccessImpl discards every item, leaving only the other hooks.
 */
package com.dalsaria.yoga.provider.rx;

public abstract class BaseSingleSuccessObserver<T> extends BaseSingleObserver<T> {
    @Override
    public final void onSuccessImpl(T value) {
    }
}
