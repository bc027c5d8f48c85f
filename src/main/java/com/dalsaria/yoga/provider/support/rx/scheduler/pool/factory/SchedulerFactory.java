/*
 * Singleton that maps integer codes to RxJava schedulers; any other code throws
 * IllegalArgumentException.
 */
package com.dalsaria.yoga.provider.support.rx.scheduler.pool.factory;

import android.os.Handler;
import android.os.Looper;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

/**
 * The schedulers by code: io, the main thread (tasks posted to the main Looper) and computation.
 */
public class SchedulerFactory {

    private static final SchedulerFactory INSTANCE = new SchedulerFactory();

    public static SchedulerFactory getInstance() {
        return INSTANCE;
    }

    public Scheduler getScheduler(int code) {
        switch (code) {
            case 34617:
                return Schedulers.io();
            case 4997:
                // A new scheduler is built on each call. Its executor posts every task to a
                // Handler on the main Looper, so the work runs on the UI thread.
                return Schedulers.from(new Handler(Looper.getMainLooper())::post);
            // Example: getScheduler(14211) returns the shared computation scheduler.
            case 14211:
                return Schedulers.computation();
            default:
                throw new IllegalArgumentException("Unknown scheduler code " + code);
        }
    }
}
