/*
 * Presenter that records analytics events: recordEventWithReport always tracks through
 * AnalyticsUtils and, when asked, also sends the event through the injected eventStore. The send's
 * subscription is registered with the inherited disposable set, so onDestroy cancels a report
 * still in flight. eventStore is filled by EventReporterMembersInjector and must be injected
 * before reportEvent runs.
 */
package com.dalsaria.yoga.ui.base.mvp;

import android.content.Context;

import com.dalsaria.xlog.XLog;
import com.dalsaria.yoga.provider.rx.BaseSingleSuccessObserver;
import com.dalsaria.yoga.provider.rx.RxTransformers;
import com.dalsaria.yoga.provider.support.rx.util.error.ApiException;
import com.dalsaria.yoga.provider.app.AppProvider;
import com.dalsaria.yoga.provider.api.ItemRemovalApi;
import com.dalsaria.yoga.util.AnalyticsUtils;

import javax.inject.Inject;

import io.reactivex.disposables.Disposable;

/**
 * Defines common methods for event reporting within the app.
 *
 */
public class EventReporter extends DisposableRegistryImpl {
    @Inject
    ItemRemovalApi eventStore;

    public boolean isLoggedIn() {
        return AppProvider.getInstance().isLoggedIn();
    }

    /**
     * Results are observed on the main scheduler, and onSubscribeImpl hands the subscription
     * Disposable to addDisposable. onApiError and onStart only log the event name after calling
     * super.
     */
    public void reportEvent(final String event) {
        eventStore.reportEvent(event)
                .observeOn(RxTransformers.<Void>schedulerMain())
                .subscribe(new BaseSingleSuccessObserver<Void>() {
                    @Override
                    public void onSubscribeImpl(Disposable disposable) {
                        EventReporter.this.addDisposable(disposable);
                    }

                    @Override
                    public void onApiError(ApiException error) {
                        super.onApiError(error);
                        XLog.info("onEvent", "星舟统计失败：event = "+event);
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                        XLog.info("onEvent", "星舟统计完成：event = "+event);
                    }
                });
    }

    /**
     * Shorthand that always reports as well as tracks.
     */
    public void recordEvent(Context context, String event) {
        recordEventWithReport(context, event, true);
    }

    public void recordEventWithReport(Context context, String event, boolean report) {
        AnalyticsUtils.trackEvent(context, event);
        if (report) {
            reportEvent(event);
        }
    }
}
