/*
 * Plays one training lesson full screen and reports how far the user got. onCreate reads the plan
 * id, plan and course from the intent, tells the presenter the course started, then either asks
 * about resuming or plays from 0. Remote keys drive the player, and the back key and completion
 * open FeedbackDialog. The dialog's listener replays, resumes, finishes or submits feedback.
 * Submitting sets leaving, so the next hideLoading closes the screen. duration is filled in
 * onPrepared and used on completion. The global looping flag is off while this screen runs and
 * back on when it finishes.
 */
package com.dalsaria.yoga.ui.training;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.dalsaria.hqplayer.constant.PlayerType;
import com.dalsaria.yoga.R;
import com.dalsaria.yoga.control.view.YogaVideoView;
import com.dalsaria.yoga.provider.dal.net.http.entity.TrainingDetailInfo;
import com.dalsaria.yoga.provider.dal.net.http.entity.TrainingFeedback;
import com.dalsaria.yoga.ui.base.BaseActivity;
import com.dalsaria.yoga.ui.training.dialog.FeedbackDialog;
import com.dalsaria.yoga.ui.training.dialog.MenuDialog;
import com.dalsaria.yoga.util.PlayerHelper;

import javax.inject.Inject;

/**
 * 训练页面: 全屏播放一节课。确定键暂停/继续，左右键快退/快进，菜单键选择播放器，返回键中断训练。
 * 课程播完或中断结束时上传训练反馈; 上次没练完的课程再次打开时先询问是否继续。
 */
public class TrainingActivity extends BaseActivity implements TrainingContract.TrainingPlayerView,
        YogaVideoView.OnVideoViewListener, MenuDialog.MenuListener {

    /**
     * Keys shared by start and onCreate; the plan and course travel as Serializable extras.
     */
    private static final String EXTRA_PLAN_ID = "extra_plan_id";
    private static final String EXTRA_PLAN_INFO = "extra_plan_info";
    private static final String EXTRA_COURSE = "extra_course";

    @Inject
    TrainingPresenter2 presenter;

    private YogaVideoView videoView;

    private int planId;
    private TrainingDetailInfo trainingInfo;
    private TrainingDetailInfo.Course course;
    /**
     * Length of the lesson video in ms, known once it is prepared.
     */
    private long duration;

    /**
     * Set once the feedback is sent: the screen closes when the server has answered.
     */
    private boolean leaving;

    /**
     * The course must not be null: onCreate and the feedback code call its getters without a
     * check.
     */
    public static void start(Context context, int planId, TrainingDetailInfo trainingInfo, TrainingDetailInfo.Course course) {
        Intent intent = new Intent(context, TrainingActivity.class);
        intent.putExtra(EXTRA_PLAN_ID, planId);
        intent.putExtra(EXTRA_PLAN_INFO, trainingInfo);
        intent.putExtra(EXTRA_COURSE, course);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_training);
        // The presenter field is null until injection, so inject must come before attachView.
        createComponent().inject(this);
        presenter.attachView(this);

        // A missing plan id becomes 0 and is sent as such with the feedback.
        planId = getIntent().getIntExtra(EXTRA_PLAN_ID, 0);
        trainingInfo = (TrainingDetailInfo) getIntent().getSerializableExtra(EXTRA_PLAN_INFO);
        course = (TrainingDetailInfo.Course) getIntent().getSerializableExtra(EXTRA_COURSE);

        videoView = (YogaVideoView) findViewById(R.id.activity_training_video_view);
        videoView.setOnVideoViewListener(this);
        // The keys are handled here, not by the controls inside the player.
        videoView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        // A lesson plays once; the previews elsewhere loop (restored in onPause).
        PlayerHelper.setLooping(false);

        // The presenter hears about the start before any dialog or playback, including when the
        // user later exits from the resume question.
        presenter.startTraining(course.getCourseid());

        long lastTime = getLastTime();
        if (lastTime > 0) {
            // 上次训练到一半: 继续或重新开始
            showFeedback(FeedbackDialog.FEEDBACK_TYPE, lastTime);
        } else {
            play(0);
        }
    }

    /**
     * Where the lesson was left last time, in ms; 0 when it was never started or was watched to
     * the end (95% of its duration, the rule of the detail screens).
     */
    private long getLastTime() {
        try {
            long lastTime = Long.parseLong(course.getLasttime());
            // Example: duration "600" seconds gives a limit of 570000 ms. A last time of 300000 is
            // returned, while 580000 counts as finished and gives 0.
            if (lastTime > 0 && lastTime < Long.parseLong(course.getDuration()) * 1000 * 0.95) {
                return lastTime;
            }
        } catch (NumberFormatException e) {
            // no last time, or no duration to compare with
        }
        return 0;
    }

    private void play(long position) {
        // The source is set again on every call, so restart, resume and a player switch all reload
        // the URL before seeking.
        videoView.setDataSource(course.getPlayurl());
        if (position > 0) {
            videoView.seekTo(position);
        }
        videoView.start();
    }

    /**
     * time (ms) is the lesson's length on the complete page, and the point reached on the others.
     */
    private void showFeedback(int type, long time) {
        // The type chooses the dialog page; the same time goes to both setDuration and
        // setLastDuration.
        FeedbackDialog dialog = new FeedbackDialog(this, type, feedbackListener);
        dialog.setPlanTitle(trainingInfo == null ? "" : trainingInfo.getTitle());
        dialog.setCourseTitle(course.getTitle());
        dialog.setDuration(time);
        dialog.setLastDuration(time);
        dialog.show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_ENTER:
                // Only these playing or seeking states pause and only PAUSED resumes; in any other
                // state the key is consumed and does nothing.
                switch (videoView.getPlayerState()) {
                    case PLAYER_STATE_PLAYING_CLEAR:
                    case PLAYER_STATE_PLAYING_SHOW:
                    case PLAYER_STATE_SEEKING_SHOW:
                        videoView.pause();
                        break;
                    case PLAYER_STATE_PAUSED:
                        videoView.resume();
                        break;
                }
                return true;
            case KeyEvent.KEYCODE_DPAD_LEFT:
                videoView.rewind();
                return true;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                videoView.fastForward();
                return true;
            case KeyEvent.KEYCODE_MENU:
                // The dialog opens with the saved player type; a choice comes back through
                // onPlayerSelected.
                MenuDialog menuDialog = new MenuDialog(this, presenter.getPlayerType());
                menuDialog.setMenuListener(this);
                menuDialog.show();
                return true;
            case KeyEvent.KEYCODE_BACK:
                // 中断训练
                videoView.pause();
                // Back never reaches super here, so leaving the lesson always goes through the
                // interrupt dialog.
                showFeedback(FeedbackDialog.FEEDBACK_TYPE_INTERRUPT, videoView.getCurrentPosition());
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Holding left or right moves the seek bar; the player jumps there when the key is let go.
        if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
            // Left and right are consumed on both key down and key up.
            videoView.seekToSeekBarProgress();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * Reports the lesson (duration in seconds, the server keeps it as the last time) and closes
     * the screen once the server has answered.
     */
    private void submitFeedback(long durationMs) {
        leaving = true;
        // Example: 125400 ms is sent as 125 seconds. A day or week that is null or not a number is
        // sent as 0.
        presenter.submitFeedback(new TrainingFeedback(planId, course.getCourseid(),
                parseInt(course.getDay()), (int) (durationMs / 1000), parseInt(course.getWeek())));
    }

    private static int parseInt(String value) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    // ******************** player ********************

    @Override
    public void onPrepared() {
        // Until this runs, duration is 0, and a completion page would show 0.
        duration = videoView.getDuration();
    }

    @Override
    public void onPaused() {
    }

    @Override
    public void onPlaying() {
    }

    @Override
    public void onTouchUp() {
    }

    @Override
    public void onCompletion() {
        // 训练完成
        showFeedback(FeedbackDialog.FEEDBACK_TYPE_COMPLETE, duration);
    }

    @Override
    public void onPlayerSelected(PlayerType type) {
        // The type is saved before replaying, so the new start uses the chosen engine.
        presenter.savePlayerType(type);
        // The new engine takes over where the old one was.
        play(videoView.getCurrentPosition());
    }

    // ******************** feedback ********************

    /** The feedback dialog's listener; a field, so its onRestart stays apart from the activity's lifecycle. */
    private final FeedbackDialog.FeedbackListener feedbackListener = new FeedbackDialog.FeedbackListener() {
        @Override
        public void onFeedbackConfirmed(int type) {
            // Completion reports the full length; every other page reports the current playback
            // position.
            if (type == FeedbackDialog.FEEDBACK_TYPE_COMPLETE) {
                submitFeedback(duration);
            } else {
                submitFeedback(videoView.getCurrentPosition());
            }
        }

        @Override
        public void onRestart() {
            // Replays from the start of the lesson after the resume question.
            play(0);
        }

        @Override
        public void onLastTimeContinue() {
            // Recomputed from the course, which gives the same position the dialog offered.
            play(getLastTime());
        }

        @Override
        public void onInterruptContinue() {
            videoView.resume();
        }

        @Override
        public void onInterruptExit() {
            videoView.resume();
        }

        @Override
        public void onLastTimeExit() {
            // Closes without playing and without sending feedback.
            finish();
        }
    };

    // ******************** view ********************

    @Override
    public void hideLoading() {
        // The presenter may hide loading for other requests too; only after submitFeedback does
        // this close the screen.
        if (leaving) {
            finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // When finishing, the global looping flag is restored for the other players. Otherwise the
        // lesson is paused and waits for OK or a dialog choice to resume.
        if (isFinishing()) {
            PlayerHelper.setLooping(true);
        } else {
            videoView.pause();
        }
    }

    @Override
    protected void onDestroy() {
        // The player is released before the base teardown.
        videoView.release();
        super.onDestroy();
    }
}
