/*
 * Reacts to a UserHolder login event by storing the user on the detail activity, logging the
 * application in with that user's token, injecting the activity and re-requesting the training
 * detail. It opens the member dialog only when the login began on this screen.
 */
package com.dalsaria.yoga.ui.detail.mode;

import com.dalsaria.yoga.application.YogaApplication;
import com.dalsaria.yoga.provider.logic.event.UserHolder;
import com.dalsaria.yoga.provider.support.bus.EventSubscription;
import com.dalsaria.yoga.provider.util.StringUtils;

class TrainingDetailActivity$1 extends EventSubscription<UserHolder>.RequestSubscriber<UserHolder> {
    final TrainingDetailActivity activity;

    TrainingDetailActivity$1(final TrainingDetailActivity activity, final EventSubscription<UserHolder>
            observer) {
        observer.super();
        this.activity = activity;
    }

    @Override
    public void handleEvent(final Object t) {
        // The bus delivers a plain Object, so a payload of another type would throw
        // ClassCastException here.
        this.updateUser((UserHolder) t);
    }

    public void updateUser(UserHolder user) {
        this.activity.currentUser = user.getUser();
        YogaApplication.instance.login(this.activity.currentUser.getToken(), this.activity.currentUser);
        this.activity.getViewerComponent().inject(this.activity);
        // The presenter is read only after inject has run on the activity.
        this.activity.presenter.requestTrainingDetail(this.activity.currentUser, this.activity.planId, this
                .activity.planType);
        // Logins started from other screens still refresh the detail but never reach the dialog
        // check.
        if (StringUtils.isEqual(TrainingDetailActivity.class.getSimpleName(), user.getFromPage())) {
            // 接受到登录成功的事件，且当前页面为发起登录页，且当前登录用户不是会员，弹出会员信息
            if (!this.activity.currentUser.isMember()) {
                this.activity.showMemberDialog();
            }
        }
    }
}
