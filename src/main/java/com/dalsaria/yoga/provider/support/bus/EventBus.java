/*
 * Process-wide bus built on one serialized PublishSubject. post feeds the subject, register wraps
 * a view filtered by class in an EventSubscription, and unregister releases that subscription.
 * Only observers subscribed at the moment of a post receive the event; nothing is replayed.
 */
package com.dalsaria.yoga.provider.support.bus;

import android.util.Log;

import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * The app's event bus: post(event) reaches every live subscription registered for the event's
 * class (or a superclass). A subscription stops receiving once it is handed back with unregister.
 */
public class EventBus {

    private static final String TAG = EventBus.class.getSimpleName();
    private static final EventBus INSTANCE = new EventBus();
    private static boolean debug;

    /**
     * Serialized so that post may be called from several threads without breaking the subject's
     * calling rules.
     */
    private final Subject<Object> bus = PublishSubject.create().toSerialized();

    public static EventBus getInstance() {
        return INSTANCE;
    }

    public static void setDebug(boolean debug) {
        EventBus.debug = debug;
    }

    public void post(Object event) {
        if (debug) {
            Log.d(TAG, "post " + event);
        }
        bus.onNext(event);
    }

    public <T> EventSubscription<T> register(Class<T> eventClass) {
        // Nothing subscribes yet. Each call returns a new subscription, and events arrive only
        // once its observable is subscribed.
        return new EventSubscription<>(bus.ofType(eventClass));
    }

    /**
     * Ends the subscription taken for the event class of that name; its observers get no more events.
     */
    public void unregister(String eventClassName, EventSubscription subscription) {
        // The class name is used only for this log line, and a null subscription is ignored.
        if (debug) {
            Log.d(TAG, "unregister " + eventClassName);
        }
        if (subscription != null) {
            subscription.release();
        }
    }
}
