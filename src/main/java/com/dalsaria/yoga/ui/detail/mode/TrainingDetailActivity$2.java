/*
 * Handles a CurrentUserHolder event by updating the stored user and re-requesting the training
 * detail. If a purchase was in progress, it clears that flag and shows a video dialog or the trial
 * dialog, both driven by the activity's memberInfo.
 */
package com.dalsaria.yoga.ui.detail.mode;

import com.dalsaria.yoga.provider.logic.event.CurrentUserHolder;
import com.dalsaria.yoga.provider.support.bus.EventSubscription;
import com.dalsaria.yoga.ui.member.TrialDialog;
import com.dalsaria.yoga.ui.member.VideoDialog;

class TrainingDetailActivity$2 extends EventSubscription<CurrentUserHolder>.RequestSubscriber<CurrentUserHolder> {
    final TrainingDetailActivity activity;

    TrainingDetailActivity$2(final TrainingDetailActivity activity, final EventSubscription<CurrentUserHolder>
            observer) {
        observer.super();
        this.activity = activity;
    }

    @Override
    public void handleEvent(final Object t) {
        handleMemberInfo((CurrentUserHolder) t);
    }

    public void handleMemberInfo(CurrentUserHolder me) {
        activity.currentUser = me.getUser();
        this.activity.presenter.requestTrainingDetail(activity.currentUser, activity.planId, activity.planType);
        if (activity.isPurchasing()) {
            // The flag is cleared before any dialog opens, so a repeated event refreshes the
            // detail but shows nothing more.
            activity.setPurchasing(false);
            // Only a vid of "0" picks the video dialog; a null memberInfo or any other vid falls
            // to the trial dialog, which also needs canShowDialog.
            if (this.activity.memberInfo != null && "0".equals(activity
                    .memberInfo.getVid())) {
                VideoDialog videoDialog = new VideoDialog(activity, this.activity.memberInfo);
                videoDialog.setOnDismissListener(dialog -> this.activity.onDialogDismiss());
                videoDialog.show();
            } else if (activity.canShowDialog()) {
                // The trial dialog is built once and kept on the activity, and later purchases
                // reuse it with fresh member info.
                if (this.activity.trialDialog == null) {
                    this.activity.trialDialog = new TrialDialog(this.activity);
                    activity.trialDialog.setOnDismissListener(dialog -> this.activity
                            .onDialogDismiss());
                }
                this.activity.trialDialog.setMemberInfo
                        (this.activity.memberInfo);
                this.activity.trialDialog.show();
            }
        }
    }
}
