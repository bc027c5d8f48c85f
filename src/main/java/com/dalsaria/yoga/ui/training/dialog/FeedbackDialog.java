/*
 * Full-screen dialog shown around a training session in one of three forms chosen by feedbackType:
 * completion, resume-last-session, or interruption. onCreate hides the two unused ViewStubs and
 * makes the chosen one VISIBLE, which inflates it. It then fills the inflated page with plan
 * title, course title and a formatted duration, and wires its buttons. Clicks and the Back key
 * dismiss the dialog and report the user's choice to the FeedbackListener passed at construction.
 * The setters must be called before the dialog is first shown, because onCreate reads the titles
 * and durations once and later setter calls do not update the views.
 */
package com.dalsaria.yoga.ui.training.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewStub;
import android.view.Window;

import com.dalsaria.yoga.R;
import com.dalsaria.yoga.control.view.FitTextView;
import com.dalsaria.yoga.ui.base.BaseDialog;
import com.dalsaria.yoga.util.FontHelper;
import com.dalsaria.yoga.util.TimeFormatter;

/**
 * 训练页面, 结束popup
 */
public class FeedbackDialog extends BaseDialog implements View.OnClickListener {
    /**
     * Type values 1, 2 and 3. Any other value takes none of onCreate's branches, so no page is
     * inflated or wired.
     */
    public static final int FEEDBACK_TYPE_COMPLETE = 1;
    public static final int FEEDBACK_TYPE = 2;
    public static final int FEEDBACK_TYPE_INTERRUPT = 3;
    private int feedbackType;

    private ViewStub lastTimeViewStub;
    private ViewStub completeViewStub;
    private ViewStub interruptViewStub;

    private String planTitle;
    private String courseTitle;
    /**
     * duration is shown only on the completion page; lastDuration is shown on the resume and
     * interruption pages.
     */
    private long duration;
    private long lastDuration;

    private FeedbackListener listener;

    public FeedbackDialog(Context context, int feedbackType, FeedbackListener listener) {
        super(context);
        this.feedbackType = feedbackType;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_training_feedback);
        Window window = getWindow();
        if (window != null) {
            // Minus one is MATCH_PARENT for both width and height, so the dialog covers the whole
            // window.
            window.setLayout(-1, -1);
        }
        // These lookups find the stubs before inflation. Once a stub is made VISIBLE it is
        // replaced by its layout, and its children become reachable through findViewById.
        lastTimeViewStub = findViewById(R.id.dialog_feedback_last_time_vs);
        completeViewStub = findViewById(R.id.dialog_feedback_complete_vs);
        interruptViewStub = findViewById(R.id.dialog_feedback_interrupt_vs);
        if (feedbackType == FEEDBACK_TYPE_COMPLETE) {
            // 显示训练反馈页
            showComplete();
        } else if (feedbackType == FEEDBACK_TYPE) {
            // 显示上次记录页
            initWindow();
        } else if (feedbackType == FEEDBACK_TYPE_INTERRUPT) {
            // 显示中断页
            showInterrupt();
        }
    }

    /**
     * Builds the resume page, whose Continue and Restart buttons both route through onClick.
     */
    private void initWindow() {
        completeViewStub.setVisibility(View.GONE);
        interruptViewStub.setVisibility(View.GONE);
        // The stub must be made visible before the lookups below. Until it inflates, its children
        // are absent, findViewById returns null, and the setOnClickListener calls would throw.
        lastTimeViewStub.setVisibility(View.VISIBLE);
        // 上次训练反馈时间
        FitTextView dialogFeedbackLastTime =
                findViewById(R.id.dialog_feedback_last_time_ftv);
        FitTextView feedbackTip =
                findViewById(R.id.dialog_feedback_last_time_tip_ftv);
        FitTextView dialogFeedbackTrainingPlanTitle =
                findViewById(R.id.dialog_feedback_last_time_plan_title_ftv);
        FitTextView dialogFeedbackTrainingCourseTitle =
                findViewById(R.id.dialog_feedback_last_time_course_title_ftv);
        FitTextView dialogFeedbackLastTimeContinue =
                findViewById(R.id.dialog_feedback_last_time_continue_ftv);
        FitTextView dialogFeedbackLastTimeRestart =
                findViewById(R.id.dialog_feedback_last_time_restart_ftv);

        dialogFeedbackLastTimeRestart.setOnClickListener(this);
        dialogFeedbackLastTimeContinue.setOnClickListener(this);

        dialogFeedbackTrainingPlanTitle.setText(planTitle);
        dialogFeedbackTrainingCourseTitle.setText(courseTitle);
        // The page shows the previous session's time from lastDuration, not the current duration.
        String timeStr = TimeFormatter.formatDuration(lastDuration);
        dialogFeedbackLastTime.setText(timeStr);
        dialogFeedbackLastTime.setTypeface(FontHelper.getInstance().getTypeface());
    }

    /**
     * Builds the completion page, with a single Confirm button.
     */
    private void showComplete() {
        lastTimeViewStub.setVisibility(View.GONE);
        interruptViewStub.setVisibility(View.GONE);
        completeViewStub.setVisibility(View.VISIBLE);
        // 完成页
        FitTextView dialogFeedbackDurationTime =
                findViewById(R.id.dialog_feedback_duration_time_ftv);
        FitTextView dialogFeedbackCompleteTip =
                findViewById(R.id.dialog_feedback_complete_tip_ftv);
        FitTextView dialogFeedbackTrainingPlanTitle =
                findViewById(R.id.dialog_feedback_complete_plan_title_ftv);
        FitTextView dialogFeedbackTrainingCourseTitle =
                findViewById(R.id.dialog_feedback_complete_course_title_ftv);
        FitTextView dialogFeedbackConfirm =
                findViewById(R.id.dialog_feedback_complete_confirm_ftv);
        dialogFeedbackConfirm.setOnClickListener(this);
        // Giving Confirm focus means key-based input lands on it first.
        dialogFeedbackConfirm.requestFocus();
        dialogFeedbackTrainingPlanTitle.setText(planTitle);
        dialogFeedbackTrainingCourseTitle.setText(courseTitle);
        String timeStr = TimeFormatter.formatDuration(duration);
        dialogFeedbackDurationTime.setText(timeStr);
        dialogFeedbackDurationTime.setTypeface(FontHelper.getInstance().getTypeface());
    }

    /**
     * Builds the interruption page, with Continue and Over buttons. Like the resume page, it
     * displays lastDuration.
     */
    private void showInterrupt() {
        lastTimeViewStub.setVisibility(View.GONE);
        completeViewStub.setVisibility(View.GONE);
        interruptViewStub.setVisibility(View.VISIBLE);
        // 中断页
        FitTextView dialogFeedbackTimeTip =
                findViewById(R.id.dialog_feedback_interrupt_tip_ftv);
        FitTextView dialogFeedbackDurationTime =
                findViewById(R.id.dialog_feedback_interrupt_duration_ftv);
        FitTextView dialogFeedbackTrainingPlanTitle =
                findViewById(R.id.dialog_feedback_interrupt_plan_title_ftv);
        FitTextView dialogFeedbackTrainingCourseTitle =
                findViewById(R.id.dialog_feedback_interrupt_course_title_ftv);
        FitTextView dialogFeedbackContinue =
                findViewById(R.id.dialog_feedback_interrupt_continue_ftv);
        FitTextView dialogFeedbackOver =
                findViewById(R.id.dialog_feedback_interrupt_over_ftv);
        dialogFeedbackContinue.setOnClickListener(this);
        dialogFeedbackOver.setOnClickListener(this);
        dialogFeedbackTrainingPlanTitle.setText(planTitle);
        dialogFeedbackTrainingCourseTitle.setText(courseTitle);
        String timeStr = TimeFormatter.formatDuration(lastDuration);
        dialogFeedbackDurationTime.setText(timeStr);
        dialogFeedbackDurationTime.setTypeface(FontHelper.getInstance().getTypeface());
        dialogFeedbackDurationTime.setText(timeStr);
    }

    /**
     * Every branch dismisses first and then notifies the listener, so a listener that opens
     * another dialog does so after this one is gone. A null listener just closes the dialog.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dialog_feedback_last_time_restart_ftv:
                dismiss();
                if (listener != null) {
                    listener.onRestart();
                }
                break;
            case R.id.dialog_feedback_last_time_continue_ftv:
                dismiss();
                if (listener != null) {
                    listener.onLastTimeContinue();
                }
                break;
            case R.id.dialog_feedback_complete_confirm_ftv:
            // Completion Confirm and interruption Over share one callback. The listener tells them
            // apart by the type it receives: 1 from the completion page, 3 from the interruption
            // page.
            case R.id.dialog_feedback_interrupt_over_ftv:
                // 训练反馈页点击
                dismiss();
                if (listener != null) {
                    listener.onFeedbackConfirmed(feedbackType);
                }
                break;
            case R.id.dialog_feedback_interrupt_continue_ftv:
                // 中断页点击
                dismiss();
                if (listener != null) {
                    listener.onInterruptContinue();
                }
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        // Back is consumed only when a listener is set. It dismisses the dialog and maps to the
        // page's own callback. Any other key, or Back with no listener, falls through to the
        // default handling.
        boolean b = true;
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK && listener != null) {
            dismiss();
            // On the completion page Back acts exactly like pressing Confirm.
            if (feedbackType == FEEDBACK_TYPE_COMPLETE) {
                if (listener != null) {
                    listener.onFeedbackConfirmed(feedbackType);
                }
            } else if (feedbackType == FEEDBACK_TYPE) {
                // 上次训练反馈页面返回
                listener.onLastTimeExit();
            } else if (feedbackType == FEEDBACK_TYPE_INTERRUPT) {
                // 中断页
                listener.onInterruptExit();
            }
        } else {
            b = super.onKeyDown(keyCode, event);
        }
        return b;
    }

    /**
     * Callbacks for each button and for Back on each page. Every one is invoked after the dialog
     * has been dismissed.
     */
    public interface FeedbackListener {
        /**
         * 点击确定 (完成页) 或结束 (中断页)
         */
        void onFeedbackConfirmed(int type);

        /**
         * 重新开始 (上次训练反馈)
         */
        void onRestart();

        /**
         * 继续上次训练 (上次训练反馈)
         */
        void onLastTimeContinue();

        /**
         * 继续训练 (中断页)
         */
        void onInterruptContinue();

        /**
         * 返回 (中断页)
         */
        void onInterruptExit();

        /**
         * 返回 (上次训练反馈)
         */
        void onLastTimeExit();
    }

    /**
     * Like the other setters, this only takes effect if called before onCreate runs.
     */
    public void setPlanTitle(String planTitle) {
        this.planTitle = planTitle;
    }

    public void setCourseTitle(String courseTitle) {
        this.courseTitle = courseTitle;
    }

    public void setLastDuration(long lastDuration) {
        this.lastDuration = lastDuration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }
}
