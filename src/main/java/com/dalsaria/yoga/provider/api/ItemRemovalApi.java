/*
 * Reports one event string; since RxJava 2 Observables cannot carry null, this Void stream emits
 * no items.
 */
package com.dalsaria.yoga.provider.api;

import io.reactivex.Observable;

public interface ItemRemovalApi {

    Observable<Void> reportEvent(String event);
}
