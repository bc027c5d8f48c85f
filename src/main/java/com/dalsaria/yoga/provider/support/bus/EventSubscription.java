/*
 * Wraps the bus stream so that it completes when release() fires. RequestSubscriber is a
 * ready-made observer that forwards each event to an overridable hook and logs failures. Because
 * it is an inner class, it is created from a subscription instance.
 */
package com.dalsaria.yoga.provider.support.bus;

import com.dalsaria.xlog.Logger;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.BehaviorSubject;

/**
 * The events of one class from the EventBus, until the subscription is released.
 */
public class EventSubscription<T> {

    private static final String TAG = EventSubscription.class.getSimpleName();

    /**
     * A BehaviorSubject keeps the release signal, so an observer that subscribes after release()
     * completes at once instead of waiting.
     */
    private final BehaviorSubject<Boolean> released = BehaviorSubject.create();
    private final Observable<T> observable;

    EventSubscription(Observable<T> events) {
        observable = events.takeUntil(released);
    }

    public Observable<T> getObservable() {
        return observable;
    }

    void release() {
        released.onNext(Boolean.TRUE);
    }

    /**
     * Receives each event in onNext, which hands it on to onEvent, then handleEvent:
     * a subclass overrides the one it handles. A failure in the handler is logged.
     */
    public class RequestSubscriber<E> implements Observer<E> {

        @Override
        public void onSubscribe(Disposable d) {
        }

        @Override
        public void onNext(E event) {
            // Catching here keeps one failing handler from ending the stream for this observer.
            try {
                onEvent(event);
            } catch (Throwable throwable) {
                Logger.logError(TAG, throwable);
            }
        }

        public void onEvent(E event) {
            handleEvent(event);
        }

        /**
         * Takes Object, so an override here receives the event untyped; override onEvent instead
         * to get the typed event.
         */
        public void handleEvent(Object event) {
        }

        @Override
        public void onError(Throwable e) {
            Logger.logError(TAG, e);
        }

        @Override
        public void onComplete() {
        }
    }
}
