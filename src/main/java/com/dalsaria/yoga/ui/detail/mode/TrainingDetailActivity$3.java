/*
 * On an OrderRefreshEvent, re-requests the training detail for the activity's stored user, plan id
 * and plan type, ignoring the event's contents.
 */
package com.dalsaria.yoga.ui.detail.mode;

import com.dalsaria.yoga.bll.event.OrderRefreshEvent;
import com.dalsaria.yoga.provider.support.bus.EventSubscription;

class TrainingDetailActivity$3 extends EventSubscription<OrderRefreshEvent>.RequestSubscriber<OrderRefreshEvent> {
    final TrainingDetailActivity activity;

    TrainingDetailActivity$3(final TrainingDetailActivity activity, final EventSubscription<OrderRefreshEvent>
            observer) {
        observer.super();
        this.activity = activity;
    }

    @Override
    public void handleEvent(final Object t) {
        this.refreshOrder((OrderRefreshEvent) t);
    }

    public void refreshOrder(OrderRefreshEvent orderRefreshEvent) {
        // Uses whichever currentUser was last stored on the activity, for example by the login or
        // member-info handlers.
        this.activity.presenter.requestTrainingDetail(activity.currentUser, activity.planId, activity.planType);
    }
}
