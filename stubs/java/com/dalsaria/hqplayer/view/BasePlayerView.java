// Stands in for com.dalsaria.hqplayer.view.BasePlayerView (maker's player library, not served): a
// FrameLayout that plays one video with android.media.MediaPlayer on a TextureView child and
// reports every state change through onPlayerStateChanged.
package com.dalsaria.hqplayer.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.widget.FrameLayout;

import com.dalsaria.hqplayer.PlayerManager;
import com.dalsaria.hqplayer.constant.PlayerState;
import com.dalsaria.hqplayer.constant.PlayerType;
import com.dalsaria.hqplayer.model.VideoInfo;

import java.io.IOException;

public abstract class BasePlayerView extends FrameLayout implements PlayerControl {

    private static final String TAG = "BasePlayerView";

    /** Message that hides shown controls (SEEKING_SHOW, PLAYING_SHOW) once they time out. */
    protected static final int MSG_HIDE_CONTROLS = 364;
    private static final long CONTROLS_TIMEOUT_MS = 3000;
    /** Seek step handed to onSetMax, in milliseconds. */
    private static final int SEEK_INCREMENT_MS = 15000;

    protected Handler handler;

    private TextureView textureView;
    private Surface surface;
    private MediaPlayer mediaPlayer;
    private PlayerType playerType;
    private PlayerState playerState = PlayerState.PLAYER_STATE_IDLE;
    private PlayerEventListener playerEventListener;
    private String dataSource;
    private boolean prepared;
    /** Whether playback should run: set by start/resume, cleared by pause/stop/completion. */
    private boolean playWhenReady;
    private long pendingSeek = -1;
    private int videoWidth;
    private int videoHeight;

    public BasePlayerView(Context context) {
        super(context);
        init();
    }

    public BasePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BasePlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        handler = new Handler(Looper.getMainLooper(), msg -> {
            if (msg.what != MSG_HIDE_CONTROLS) {
                return false;
            }
            if (playerState == PlayerState.PLAYER_STATE_SEEKING_SHOW || playerState == PlayerState.PLAYER_STATE_PLAYING_SHOW) {
                setState(playWhenReady ? PlayerState.PLAYER_STATE_PLAYING_CLEAR : PlayerState.PLAYER_STATE_PAUSED);
            }
            return true;
        });
        playerType = PlayerManager.getInstance().getPlayerType();
        initViews();
        applyStateMode(playerState);
    }

    /**
     * Adds the video surface as the bottom child; subclasses add their layouts above it.
     */
    public void initViews() {
        textureView = new TextureView(getContext());
        textureView.setSurfaceTextureListener(new SurfaceListener());
        addView(textureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    public void setPlayerEventListener(PlayerEventListener listener) {
        this.playerEventListener = listener;
    }

    // ******************** modes ********************

    /**
     * Re-applies the modes after a switch between normal and fullscreen.
     */
    public void setFullscreen(boolean fullscreen) {
        applyOrientationMode();
        applyStateMode(playerState);
    }

    /** Runs after the layout pass that follows a fullscreen switch. */
    protected void onFullscreenChanged() {
        fitVideo();
    }

    /** Idle, stopped, completed or failed. */
    protected void applyLayoutMode() {
    }

    /** Playing with the controls hidden. */
    protected void applyTouchMode() {
    }

    /** Preparing. */
    protected void applyControllerMode() {
    }

    /** Fullscreen switched. */
    protected void applyOrientationMode() {
    }

    /** Prepared, not started yet. */
    protected void applyTitleMode() {
    }

    /** Seek controls shown (SEEKING_SHOW, PLAYING_SHOW). */
    protected void applyBatteryMode() {
    }

    /** Paused. */
    protected void applyNetworkMode() {
    }

    private void applyStateMode(PlayerState state) {
        switch (state) {
            case PLAYER_STATE_PREPARING:
                applyControllerMode();
                break;
            case PLAYER_STATE_PREPARED:
                applyTitleMode();
                break;
            case PLAYER_STATE_PLAYING_CLEAR:
                applyTouchMode();
                break;
            case PLAYER_STATE_PLAYING_SHOW:
            case PLAYER_STATE_SEEKING_SHOW:
                applyBatteryMode();
                break;
            case PLAYER_STATE_PAUSED:
                applyNetworkMode();
                break;
            default:
                applyLayoutMode();
                break;
        }
    }

    /**
     * Called after each state change, with getPlayerState() already returning the new state.
     */
    public void onPlayerStateChanged(PlayerState playerState) {
        applyStateMode(playerState);
        if (playerEventListener != null) {
            playerEventListener.onStateChanged(playerState);
        }
    }

    /**
     * Called when the duration is known and whenever the seek controls refresh; increment is the
     * seek step in milliseconds.
     */
    protected void onSetMax(int increment) {
    }

    private void setState(PlayerState state) {
        if (playerState == state) {
            return;
        }
        playerState = state;
        handler.removeMessages(MSG_HIDE_CONTROLS);
        if (state == PlayerState.PLAYER_STATE_SEEKING_SHOW || state == PlayerState.PLAYER_STATE_PLAYING_SHOW) {
            handler.sendEmptyMessageDelayed(MSG_HIDE_CONTROLS, CONTROLS_TIMEOUT_MS);
        }
        onPlayerStateChanged(state);
    }

    // ******************** control ********************

    @Override
    public void setDataSource(String url) {
        closePlayer();
        dataSource = url;
        pendingSeek = -1;
        setState(PlayerState.PLAYER_STATE_IDLE);
    }

    @Override
    public void start() {
        playWhenReady = true;
        if (prepared) {
            mediaPlayer.start();
            setState(PlayerState.PLAYER_STATE_PLAYING_CLEAR);
        } else if (playerState != PlayerState.PLAYER_STATE_PREPARING && openPlayer()) {
            try {
                mediaPlayer.prepareAsync();
                setState(PlayerState.PLAYER_STATE_PREPARING);
            } catch (IllegalStateException e) {
                fail(e);
            }
        }
    }

    @Override
    public void pause() {
        playWhenReady = false;
        if (prepared && (isPlaying() || playerState == PlayerState.PLAYER_STATE_SEEKING_SHOW)) {
            mediaPlayer.pause();
            setState(PlayerState.PLAYER_STATE_PAUSED);
            // the controls shown on pause point at where the video stopped
            refreshSeekControls();
        }
    }

    /**
     * Continues a paused video; while preparing, makes it start once ready.
     */
    public void resume() {
        if (playerState == PlayerState.PLAYER_STATE_PAUSED) {
            playWhenReady = true;
            mediaPlayer.start();
            setState(PlayerState.PLAYER_STATE_PLAYING_CLEAR);
        } else if (playerState == PlayerState.PLAYER_STATE_PREPARING) {
            playWhenReady = true;
        }
    }

    /**
     * Stops and frees the engine; the source is kept, so start() plays it again from the start.
     */
    @Override
    public void stop() {
        playWhenReady = false;
        closePlayer();
        setState(PlayerState.PLAYER_STATE_IDLE);
    }

    /** Like stop(), and forgets the source. */
    @Override
    public void reset() {
        stop();
        dataSource = null;
        pendingSeek = -1;
    }

    @Override
    public void release() {
        reset();
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void seekTo(long position) {
        long target = Math.max(0, Math.min(position, Integer.MAX_VALUE));
        if (prepared) {
            mediaPlayer.seekTo((int) target);
        } else {
            pendingSeek = target;
        }
    }

    /**
     * Shows the seek controls (SEEKING_SHOW) before a fast-forward or rewind of a started video.
     */
    public void prepareSeek() {
        if (prepared && (isPlaying() || playerState == PlayerState.PLAYER_STATE_PAUSED)) {
            setState(PlayerState.PLAYER_STATE_SEEKING_SHOW);
        }
    }

    /**
     * Brings the seek controls up to date and keeps them shown a while longer.
     */
    public void refreshSeekControls() {
        if (prepared) {
            onSetMax(SEEK_INCREMENT_MS);
        }
        if (playerState == PlayerState.PLAYER_STATE_SEEKING_SHOW || playerState == PlayerState.PLAYER_STATE_PLAYING_SHOW) {
            handler.removeMessages(MSG_HIDE_CONTROLS);
            handler.sendEmptyMessageDelayed(MSG_HIDE_CONTROLS, CONTROLS_TIMEOUT_MS);
        }
    }

    @Override
    public void setTitle(String title) {
        setContentDescription(title);
    }

    @Override
    public PlayerType getPlayerType() {
        return playerType;
    }

    @Override
    public PlayerState getPlayerState() {
        return playerState;
    }

    @Override
    public long getCurrentPosition() {
        if (prepared) {
            return mediaPlayer.getCurrentPosition();
        }
        return Math.max(pendingSeek, 0);
    }

    @Override
    public long getDuration() {
        return prepared ? Math.max(mediaPlayer.getDuration(), 0) : 0;
    }

    @Override
    public int getVideoWidth() {
        return videoWidth;
    }

    @Override
    public int getVideoHeight() {
        return videoHeight;
    }

    /** The current frame, or null when none can be read. */
    public Bitmap captureFrame() {
        return textureView != null && textureView.isAvailable() ? textureView.getBitmap() : null;
    }

    /** Plays url from the start. */
    public void play(String url) {
        setDataSource(url);
        start();
    }

    // ******************** engine ********************

    private boolean isPlaying() {
        return playerState == PlayerState.PLAYER_STATE_PLAYING_CLEAR || playerState == PlayerState.PLAYER_STATE_PLAYING_SHOW
                || (playerState == PlayerState.PLAYER_STATE_SEEKING_SHOW && playWhenReady);
    }

    private boolean openPlayer() {
        if (mediaPlayer != null) {
            return true;
        }
        if (dataSource == null) {
            return false;
        }
        MediaPlayer player = new MediaPlayer();
        try {
            player.setDataSource(dataSource);
        } catch (IOException | RuntimeException e) {
            player.release();
            fail(e);
            return false;
        }
        player.setOnPreparedListener(this::onEnginePrepared);
        player.setOnCompletionListener(mp -> {
            if (mp == mediaPlayer) {
                playWhenReady = false;
                setState(PlayerState.PLAYER_STATE_COMPLETED);
                if (playerEventListener != null) {
                    playerEventListener.onComplete();
                }
            }
        });
        player.setOnErrorListener((mp, what, extra) -> {
            if (mp == mediaPlayer) {
                fail(new IOException("MediaPlayer error " + what + ", " + extra));
            }
            return true;
        });
        player.setOnSeekCompleteListener(mp -> {
            if (mp == mediaPlayer) {
                refreshSeekControls();
            }
        });
        player.setOnVideoSizeChangedListener((mp, width, height) -> {
            if (mp == mediaPlayer) {
                videoWidth = width;
                videoHeight = height;
                fitVideo();
                notifyVideoInfo();
            }
        });
        player.setLooping(PlayerManager.getInstance().isLooping());
        if (surface != null) {
            player.setSurface(surface);
        }
        playerType = PlayerManager.getInstance().getPlayerType();
        mediaPlayer = player;
        return true;
    }

    private void onEnginePrepared(MediaPlayer mp) {
        if (mp != mediaPlayer) {
            return;
        }
        prepared = true;
        videoWidth = mp.getVideoWidth();
        videoHeight = mp.getVideoHeight();
        fitVideo();
        setState(PlayerState.PLAYER_STATE_PREPARED);
        if (mp != mediaPlayer) {
            return;
        }
        onSetMax(SEEK_INCREMENT_MS);
        notifyVideoInfo();
        if (pendingSeek >= 0) {
            mp.seekTo((int) pendingSeek);
            pendingSeek = -1;
        }
        if (playWhenReady) {
            mp.start();
            setState(PlayerState.PLAYER_STATE_PLAYING_CLEAR);
        } else {
            setState(PlayerState.PLAYER_STATE_PAUSED);
        }
    }

    private void fail(Throwable e) {
        Log.w(TAG, "playback failed: " + dataSource, e);
        playWhenReady = false;
        closePlayer();
        setState(PlayerState.PLAYER_STATE_ERROR);
        if (playerEventListener != null) {
            playerEventListener.onError(e);
        }
    }

    private void closePlayer() {
        handler.removeMessages(MSG_HIDE_CONTROLS);
        MediaPlayer player = mediaPlayer;
        mediaPlayer = null;
        prepared = false;
        videoWidth = 0;
        videoHeight = 0;
        if (player != null) {
            try {
                player.stop();
            } catch (IllegalStateException ignored) {
                // not started or prepared: nothing to stop
            }
            player.release();
        }
    }

    private void notifyVideoInfo() {
        if (playerEventListener != null) {
            playerEventListener.onVideoInfoChanged(new VideoInfo(videoWidth, videoHeight, getDuration()));
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        post(this::fitVideo);
    }

    /**
     * Sizes the surface to the largest box of the video's aspect ratio that fits this view.
     */
    private void fitVideo() {
        int width = getWidth();
        int height = getHeight();
        if (textureView == null || width == 0 || height == 0 || videoWidth == 0 || videoHeight == 0) {
            return;
        }
        float scale = Math.min((float) width / videoWidth, (float) height / videoHeight);
        LayoutParams params = (LayoutParams) textureView.getLayoutParams();
        int fitWidth = Math.round(videoWidth * scale);
        int fitHeight = Math.round(videoHeight * scale);
        if (params.width != fitWidth || params.height != fitHeight) {
            params.width = fitWidth;
            params.height = fitHeight;
            textureView.setLayoutParams(params);
        }
    }

    private class SurfaceListener implements TextureView.SurfaceTextureListener {

        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
            surface = new Surface(texture);
            if (mediaPlayer != null) {
                mediaPlayer.setSurface(surface);
            }
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
            if (mediaPlayer != null) {
                mediaPlayer.setSurface(null);
            }
            if (surface != null) {
                surface.release();
                surface = null;
            }
            return true;
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture texture) {
        }
    }
}
