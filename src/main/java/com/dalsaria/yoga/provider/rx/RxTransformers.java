/*
 * Static helpers for RxJava streams. They supply named schedulers from the SchedulerFactory
 * singleton and transformers that run a callback when a stream settles or emits. They also gate
 * items on a weak reference.
 */
package com.dalsaria.yoga.provider.rx;

import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.SingleTransformer;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;
import io.reactivex.Observable;

import com.dalsaria.xfunc.action.Action;
import com.dalsaria.yoga.provider.support.rx.scheduler.pool.factory.SchedulerFactory;

import java.lang.ref.WeakReference;

public final class RxTransformers {

    private RxTransformers() {
    }

    /**
     * Each scheduler getter asks the factory for a fixed key, so every call site gets whatever
     * scheduler the factory maps to that key.
     */
    public static Scheduler schedulerIo() {
        return SchedulerFactory.getInstance().getScheduler(34617);
    }

    public static Scheduler schedulerMain() {
        return SchedulerFactory.getInstance().getScheduler(4997);
    }

    public static Scheduler schedulerComputation() {
        return SchedulerFactory.getInstance().getScheduler(14211);
    }

    /**
     * Delivers the items on the main thread, where the screens take their results.
     */
    public static <T> ObservableTransformer<T, T> applySingleToMainComputation() {
        // observeOn moves only downstream delivery; the thread on which upstream work runs is
        // still set by subscribeOn.
        return upstream -> upstream.observeOn(schedulerMain());
    }

    /**
     * The action runs when the stream completes or errors. RxJava delivers only one terminal
     * event, so it runs at most once per subscription, and not when the subscription is disposed
     * first.
     */
    public static <T> ObservableTransformer<T, T> applyLoading(final Action action) {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                return upstream
                        .doOnComplete(new io.reactivex.functions.Action() {
                            @Override
                            public void run()
                                    throws Exception {
                                action.run();
                            }
                        })
                        .doOnError(new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                action.run();
                            }
                        });
            }
        };
    }

    /**
     * The action runs on every item and on error, but not on completion. For example, three items
     * then completion run it three times, and an empty stream that completes never runs it.
     */
    public static <T> ObservableTransformer<T, T> applyLoadingOnNext(final Action action) {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                return upstream
                        .doOnNext(new Consumer<T>() {
                            @Override
                            public void accept(T t) throws Exception {
                                action.run();
                            }
                        })
                        .doOnError(new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                action.run();
                            }
                        });
            }
        };
    }

    /**
     * 用于Single
     */
    public static <T> SingleTransformer<T, T> applyLoadingSingle(final Action action) {
        // A Single signals either success or error exactly once, so the action runs at most once,
        // and it does not run if the subscription is disposed first.
        return new SingleTransformer<T, T>() {
            @Override
            public SingleSource<T> apply(Single<T> upstreamSingle) {
                return upstreamSingle
                        .doOnSuccess(new Consumer<T>() {
                            @Override
                            public void accept(T t) throws Exception {
                                action.run();
                            }
                        })
                        .doOnError(new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                action.run();
                            }
                        });
            }
        };
    }

    /**
     * 只在弱引用的对象仍然存活时放行数据
     */
    public static <T> ObservableTransformer<T, T> filterAlive(@android.support.annotation.Nullable final WeakReference ref) {
        // The test runs per item. A null ref drops everything, and once the referent is collected
        // later items are dropped. Completion and errors still pass, because filter affects only
        // items.
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                return upstream
                        .filter(new Predicate<T>() {
                            @Override
                            public boolean test(T t)
                                    throws Exception {
                                return ref != null && ref.get() != null;
                            }
                        });
            }
        };
    }

}
