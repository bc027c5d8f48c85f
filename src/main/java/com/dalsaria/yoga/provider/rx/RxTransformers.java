package com.dalsaria.yoga.provider.rx;

import b.a.ac;
import b.a.ad;
import b.a.af;
import b.a.ag;
import b.a.al;
import b.a.am;
import b.a.f.g;
import b.a.f.r;
import b.a.y;

import com.dalsaria.xfunc.action.Action;
import com.dalsaria.yoga.provider.support.rx.scheduler.pool.factory.SchedulerFactory;

import java.lang.ref.WeakReference;

/**
 * Static holder of scheduler lookups and reusable transformers; the private constructor blocks
 * instantiation.
 */
public final class RxTransformers {

    private RxTransformers() {
    }

    /**
     * Each getter passes a fixed number to SchedulerFactory. Editing a number changes which
     * scheduler every caller of that getter receives.
     */
    public static af schedulerIo() {
        return SchedulerFactory.getInstance().getScheduler(34617);
    }

    public static af schedulerMain() {
        return SchedulerFactory.getInstance().getScheduler(4997);
    }

    public static af schedulerComputation() {
        return SchedulerFactory.getInstance().getScheduler(14211);
    }

    /**
     * The action runs in a no-argument callback and in a Throwable callback, so it also runs when
     * the stream fails.
     */
    public static <T> ad<T, T> applyLoading(final Action action) {
        return new ad<T, T>() {
            @Override
            public ac<T> a(y<T> upstream) {
                return upstream
                        .d(new b.a.f.a_2() {
                            @Override
                            public void a()
                                    throws Exception {
                                action.run();
                            }
                        })
                        .f(new g<Throwable>() {
                            @Override
                            public void a(Throwable throwable) throws Exception {
                                action.run();
                            }
                        });
            }
        };
    }

    /**
     * Like applyLoading, but the first callback receives a value of type T, so the action can run
     * once per value instead of once.
     */
    public static <T> ad<T, T> applyLoadingOnNext(final Action action) {
        return new ad<T, T>() {
            @Override
            public ac<T> a(y<T> upstream) {
                return upstream
                        .g(new g<T>() {
                            @Override
                            public void a(T t) throws Exception {
                                action.run();
                            }
                        })
                        .f(new g<Throwable>() {
                            @Override
                            public void a(Throwable throwable) throws Exception {
                                action.run();
                            }
                        });
            }
        };
    }

    /**
     * 用于Single
     */
    public static <T> am<T, T> applyLoadingSingle(final Action action) {
        // The action runs in the value callback and in the error callback, covering both outcomes.
        return new am<T, T>() {
            @Override
            public al<T> a(ag<T> upstreamSingle) {
                return upstreamSingle
                        .c(new g<T>() {
                            @Override
                            public void a(T t) throws Exception {
                                action.run();
                            }
                        })
                        .d(new g<Throwable>() {
                            @Override
                            public void a(Throwable throwable) throws Exception {
                                action.run();
                            }
                        });
            }
        };
    }

    /**
     * 只在弱引用的对象仍然存活时放行数据
     */
    public static <T> ad<T, T> filterAlive(@android.support.annotation.af final WeakReference ref) {
        return new ad<T, T>() {
            @Override
            public ac<T> a(y<T> upstream) {
                // The check runs for each item as it arrives, not at subscription. A null ref or a
                // cleared referent drops every item.
                return upstream
                        .c(new r<T>() {
                            @Override
                            public boolean b_(T t)
                                    throws Exception {
                                return ref != null && ref.get() != null;
                            }
                        });
            }
        };
    }

}
