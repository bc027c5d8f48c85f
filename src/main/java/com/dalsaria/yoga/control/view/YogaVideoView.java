/*
 * Draws the controls over the video: a play-status icon, a bottom bar with a seek bar and time
 * labels, and an animated loading image. initViews finds these views and registers this class as
 * their listener. Each overridden hook then sets which of them are visible, so initViews must run
 * before any hook. Touches go through onTouch into a GestureDetector. A horizontal fling moves the
 * seek bar by 50 s and seeks, and a plain tap pauses or resumes when the finger lifts. Player
 * state changes are passed on to an optional OnVideoViewListener.
 */
package com.dalsaria.yoga.control.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.SeekBar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.dalsaria.gonzalez.ScreenFitter;
import com.dalsaria.hqplayer.constant.PlayerState;
import com.dalsaria.hqplayer.view.FullscreenPlayerView;
import com.dalsaria.yoga.R;
import com.dalsaria.yoga.control.layout.FitFrameLayout;
import com.dalsaria.yoga.control.layout.FitRelativeLayout;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * This class is its own click, touch and seek-bar listener. All three are registered in initViews.
 */
public class YogaVideoView extends FullscreenPlayerView implements View.OnClickListener, View.OnTouchListener, SeekBar.OnSeekBarChangeListener {

    /**
     * Holds the play-status icon. Among the hooks, only networkNormal makes it visible; most
     * others hide it.
     */
    private FitFrameLayout playStatusLayout;
    private FitImageView playStatusIcon;

    /**
     * Holds the seek bar and time labels. It is shown by batteryNormal, networkNormal, fastForward
     * and rewind.
     */
    private FitRelativeLayout bottomLayout;
    /**
     * The seek bar's values are milliseconds. onSetMax sets max and progress from getDuration and
     * getCurrentPosition, and formatTime reads the values as milliseconds.
     */
    private FitSeekBar seekBar;
    private FitTextView durationText;
    /**
     * A label that follows the seek thumb. onProgressChanged sets its left margin and its text.
     */
    private FitTextView currentPosText;
    /**
     * Written only in networkNormal, with the current playback position.
     */
    private FitTextView currentTimeText;

    private FitImageView loadingView;

    /**
     * Created lazily and reused by formatTime, so a progress update allocates no new objects. Both
     * are mutable, so formatTime expects calls from a single thread.
     */
    private SimpleDateFormat dateFormat;
    private Date date;

    // 手势检测。
    private GestureDetector gestureDetector = new GestureDetector(getContext(), new GestureListener());

    /**
     * Set true by onFling and cleared on ACTION_DOWN. It chooses the 50 s or 15 s step and decides
     * what ACTION_UP does.
     */
    private boolean isFlinging;

    public YogaVideoView(Context context) {
        super(context);
    }

    public YogaVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YogaVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * This layout must contain every id that initViews looks up, since none of the lookups are
     * null-checked.
     */
    @Override
    protected int getNormalLayoutId() {
        return R.layout.view_fullscreen_video;
    }

    @Override
    protected int getFullscreenLayoutId() {
        return 0;
    }

    /**
     * The superclass runs first. The Glide request plays the loading drawable through a
     * GlideDrawableImageViewTarget, which can animate it, and caches the source data on disk.
     */
    @Override
    public void initViews() {
        super.initViews();
        // Sends every touch on this view to onTouch, which feeds the gesture detector.
        setOnTouchListener(this);
        playStatusLayout = findViewById(R.id.view_yoga_video_play_status_icon_fl);
        playStatusIcon = findViewById(R.id.view_fullscreen_video_play_status_iv);
        playStatusIcon.setOnClickListener(this);

        bottomLayout = findViewById(R.id.view_fullscreen_video_bottom_rl);
        seekBar = findViewById(R.id.view_fullscreen_video_seek_bar);
        seekBar.setOnSeekBarChangeListener(this);
        durationText = findViewById(R.id.view_fullscreen_video_duration_tv);
        currentPosText = findViewById(R.id.view_fullscreen_video_current_pos_tv);
        currentTimeText = findViewById(R.id.view_training_video_current_time_tv);

        loadingView = findViewById(R.id.view_fullscreen_video_loading_view);
        Glide.with(getContext())
                .load(R.drawable.loading)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(new GlideDrawableImageViewTarget(loadingView));
    }

    /**
     * Hides all three overlays: the play icon, the bottom bar and the loading image.
     */
    @Override
    protected void layoutNormal() {
        playStatusLayout.setVisibility(GONE);
        bottomLayout.setVisibility(GONE);
        loadingView.setVisibility(GONE);
    }

    @Override
    protected void layoutFullscreen() {

    }

    /**
     * Hides the overlays like layoutNormal and also resets the icon to its in-pause image.
     */
    @Override
    protected void touchNormal() {
        playStatusLayout.setVisibility(GONE);
        playStatusIcon.setImageResource(R.drawable.icon_play_in_pause);
        bottomLayout.setVisibility(GONE);
        loadingView.setVisibility(GONE);
    }

    @Override
    protected void touchFullscreen() {
    }

    /**
     * Same visibility as titleNormal: controls hidden, loading image shown.
     */
    @Override
    protected void controllerFullscreen() {
        playStatusLayout.setVisibility(GONE);
        bottomLayout.setVisibility(GONE);
        loadingView.setVisibility(VISIBLE);
    }

    @Override
    protected void orientationFullscreen() {

    }

    /**
     * Shows only the loading image and leaves the play icon and bottom bar as they were.
     */
    @Override
    protected void controllerNormal() {
        loadingView.setVisibility(VISIBLE);
    }

    @Override
    protected void orientationNormal() {

    }

    @Override
    protected void titleNormal() {
        playStatusLayout.setVisibility(GONE);
        bottomLayout.setVisibility(GONE);
        loadingView.setVisibility(VISIBLE);
    }

    @Override
    protected void titleFullscreen() {

    }

    /**
     * Shows the bottom bar with a fresh duration while the loading image stays visible.
     */
    @Override
    protected void batteryNormal() {
        playStatusLayout.setVisibility(GONE);
        bottomLayout.setVisibility(VISIBLE);
        durationText.setText(formatTime(getDuration()));
        loadingView.setVisibility(VISIBLE);
    }

    @Override
    protected void batteryFullscreen() {

    }

    /**
     * The only hook that shows the play icon and writes currentTimeText; it also hides the loading
     * image.
     */
    @Override
    protected void networkNormal() {
        playStatusIcon.setImageResource(R.drawable.icon_play);
        playStatusLayout.setVisibility(VISIBLE);
        bottomLayout.setVisibility(VISIBLE);
        durationText.setText(formatTime(getDuration()));
        currentTimeText.setText(formatTime(getCurrentPosition()));
        loadingView.setVisibility(GONE);
    }

    @Override
    protected void networkFullscreen() {
    }

    /**
     * The long duration and position are narrowed to int for the seek bar. increment sets how far
     * one key press moves the bar.
     */
    @Override
    protected void onSetMax(int increment) {
        seekBar.setMax((int) getDuration());
        seekBar.setProgress((int) getCurrentPosition());
        seekBar.setKeyProgressIncrement(increment);
    }

    /**
     * The superclass handles the state first. Only four states map to callbacks, and other states
     * are ignored.
     */
    @Override
    public void onPlayerStateChanged(PlayerState playerState) {
        super.onPlayerStateChanged(playerState);
        if (listener != null) {
            switch (playerState) {
                case PLAYER_STATE_PREPARED:
                    listener.onPrepared();
                    break;
                case PLAYER_STATE_PLAYING_CLEAR:
                    listener.onPlaying();
                    break;
                case PLAYER_STATE_PAUSED:
                    listener.onPaused();
                    break;
                case PLAYER_STATE_COMPLETED:
                    listener.onCompletion();
                    break;
            }
        }
    }

    /**
     * 跳转到进度条当前的进度。
     */
    public void seekToSeekBarProgress() {
        // Used after fastForward or rewind so that playback follows the bar. The bar has already
        // clamped its progress to the range 0 to max.
        seekTo(seekBar.getProgress());
    }

    /**
     * 快进：滑动手势时进度条前移50秒，否则前移15秒。
     */
    public void fastForward() {
        // prepareSeek comes from the superclass and runs before the state check, so the check sees
        // whatever state it leaves behind.
        prepareSeek();

        if (getPlayerState() == PlayerState.PLAYER_STATE_SEEKING_SHOW) {
            refreshSeekControls();
        } else {
            playStatusLayout.setVisibility(GONE);
            bottomLayout.setVisibility(VISIBLE);
            durationText.setText(formatTime(getDuration()));
        }

        // Only the bar moves here; playback changes when seekToSeekBarProgress is called. Example:
        // progress 60000 becomes 110000 after a fling or 75000 otherwise, capped at max.
        if (isFlinging) {
            seekBar.setProgress(seekBar.getProgress() + 50000);
        } else {
            seekBar.setProgress(seekBar.getProgress() + 15000);
        }
    }

    /**
     * 快退：滑动手势时进度条后移50秒，否则后移15秒。
     */
    public void rewind() {
        prepareSeek();

        if (getPlayerState() == PlayerState.PLAYER_STATE_SEEKING_SHOW) {
            refreshSeekControls();
        } else {
            playStatusLayout.setVisibility(GONE);
            bottomLayout.setVisibility(VISIBLE);
            durationText.setText(formatTime(getDuration()));
        }

        // Example: progress 10000 minus 15000 gives -5000, which the seek bar clamps to 0.
        if (isFlinging) {
            seekBar.setProgress(seekBar.getProgress() - 50000);
        } else {
            seekBar.setProgress(seekBar.getProgress() - 15000);
        }
    }

    /**
     * Called from onPlayerStateChanged for the four mapped states and from onTouch on every
     * ACTION_UP.
     */
    public interface OnVideoViewListener {

        void onPrepared();
        void onPaused();
        void onPlaying();
        void onTouchUp();
        void onCompletion();

    }

    /**
     * May be null; every call site checks it first.
     */
    private OnVideoViewListener listener;

    public void setOnVideoViewListener(OnVideoViewListener listener) {
        this.listener = listener;
    }

    /**
     * An inner, non-static class so it can set isFlinging and call fastForward, rewind and
     * seekToSeekBarProgress on the enclosing view.
     */
    class GestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            isFlinging = true;
            // The horizontal checks come first, so a diagonal fling that passes both thresholds
            // counts as horizontal. Example: x going from 300 to 450 is 150 px, more than 100, so
            // it fast-forwards. Vertical flings match an empty branch but still set isFlinging.
            if (e2.getX() - e1.getX() > 100) {
                fastForward();
                seekToSeekBarProgress();
            } else if (e1.getX() - e2.getX() > 100) {
                rewind();
                seekToSeekBarProgress();
            } else if (e2.getY() - e1.getY() > 100) {

            } else if (e1.getY() - e2.getY() > 100) {

            }
            return true;
        }

    }

    /**
     * The event goes to the detector before the switch. GestureDetector reports a fling while
     * handling ACTION_UP, so isFlinging is already true when the UP case below checks it.
     */
    @Override
    public boolean onTouch(View v, MotionEvent motionEvent) {
        gestureDetector.onTouchEvent(motionEvent);
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                isFlinging = false;
                break;
            case MotionEvent.ACTION_UP:
                // After a fling, the player is only resumed if it was paused. A tap without a
                // fling pauses while playing and resumes while paused; other states are left
                // alone.
                if (isFlinging) {
                    if (getPlayerState() == PlayerState.PLAYER_STATE_PAUSED) {
                        resume();
                    }
                } else if (getPlayerState() == PlayerState.PLAYER_STATE_PLAYING_CLEAR || getPlayerState() == PlayerState.PLAYER_STATE_PLAYING_SHOW) {
                    pause();
                } else if (getPlayerState() == PlayerState.PLAYER_STATE_PAUSED) {
                    resume();
                }

                if (listener != null) {
                    listener.onTouchUp();
                }
                Log.d("MyLog", "ACTION_UP");
                break;
        }
        // Returning true consumes every event, so this view keeps receiving the MOVE and UP events
        // of a gesture.
        return true;
    }

    /**
     * Also runs for programmatic changes, since the from-user flag is ignored, so the label
     * follows fastForward and onSetMax too. A max of 0 is replaced by 1 so the division cannot
     * fail, and the long product keeps 1552 * i from overflowing an int. Example: design width
     * 1920, screen width 1280, seek bar left 120 and label width 60 give startThumb 180, extra 45
     * and start 135. At i = 30000 of 60000, progress is 776, so the margin is 911. A start of
     * exactly 0 is replaced by 119.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
        int maxProgress = seekBar.getMax();
        maxProgress = maxProgress == 0 ? 1 : maxProgress;
        int progress = (int) (1552L * i / maxProgress);
        int startThumb = seekBar.getLeft() * ScreenFitter.getInstance().getDesignWidth() / ScreenFitter.getInstance().getScreenWidth();
        int extra = currentPosText.getMeasuredWidth() * ScreenFitter.getInstance().getDesignWidth() / ScreenFitter.getInstance().getScreenWidth() / 2;
        int start = startThumb - extra;
        start = start == 0 ? 119 : start;
        currentPosText.setGonMarginLeft(start + progress);
        currentPosText.setText(formatTime(i));
    }

    /**
     * Formatting as mm:ss in UTC treats the value as elapsed time, not a wall-clock time. Hours
     * are dropped, so 3725000 ms (1 h 2 min 5 s) shows as "02:05".
     */
    private String formatTime(long time) {
        if (date == null) {
            date = new Date();
        }
        if (dateFormat == null) {
            dateFormat = new SimpleDateFormat("mm:ss", Locale.getDefault());
            dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        }
        date.setTime(time);
        return dateFormat.format(date);
    }

    /**
     * Walks up every ancestor so that none of them intercepts the drag. Pending messages with what
     * 364 are removed from the inherited handler while the user drags.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        ViewParent parent = getParent();
        for (; parent != null; parent = parent.getParent()) {
            parent.requestDisallowInterceptTouchEvent(true);
        }

        if (handler != null) {
            handler.removeMessages(364);
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // A drop exactly at the duration seeks 5000 ms earlier. Example: with a duration of
        // 600000, it seeks to 595000.
        int progress = seekBar.getProgress();
        if (progress == getDuration()) {
            progress -= 5000;
            seekTo(progress);
        } else {
            seekTo(progress);
        }
    }

    /**
     * Only the play-status icon is handled. It pauses in either playing state and resumes when
     * paused; other states do nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.view_fullscreen_video_play_status_iv:
                switch (getPlayerState()) {
                    case PLAYER_STATE_PLAYING_SHOW:
                    case PLAYER_STATE_PLAYING_CLEAR:
                        pause();
                        break;
                    case PLAYER_STATE_PAUSED:
                        resume();
                        break;
                }
                break;
        }
    }

    /**
     * Only delegates to the superclass, and is called by formatTime callers, onSetMax and
     * onStopTrackingTouch.
     */
    @Override
    public long getDuration() {
        return super.getDuration();
    }

}
