/*
 * Loads the user and a thought's detail from the repositories and passes the results to the view,
 * which is held through a WeakReference. It also plays one track at a time with a single
 * MediaPlayer. playItem toggles a track's selected and paused flags. Switching to a different
 * track tears down the old player first. The prepared listener starts playback, records the
 * duration as the item's max, and starts a main-looper Handler loop. That loop copies the position
 * into the item every 800 ms. isPlaying, isPrepared, currentIndex and currentItem are shared by
 * playItem, the player listeners, the handler and stopPlayback.
 */
package com.dalsaria.yoga.ui.thought;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import io.reactivex.disposables.Disposable;

import com.dalsaria.mvparchitecture.view.MvpView;
import com.dalsaria.xlog.XLog;
import com.dalsaria.yoga.provider.api.AppSettingsStore;
import com.dalsaria.yoga.provider.api.ThoughtApi;
import com.dalsaria.yoga.provider.api.UserApi;
import com.dalsaria.yoga.provider.dal.db.model.User;
import com.dalsaria.yoga.provider.dal.net.http.response.ThoughtDetailInfoResponse;
import com.dalsaria.yoga.provider.rx.BaseSingleObserver;
import com.dalsaria.yoga.provider.rx.RxTransformers;
import com.dalsaria.yoga.provider.support.rx.util.error.ApiException;
import com.dalsaria.yoga.ui.base.mvp.EventReporter;
import com.dalsaria.yoga.ui.thought.item.ThoughtDetailItem;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.List;

import javax.inject.Inject;

public class ThoughtDetailPresenter extends EventReporter implements ThoughtDetailContract.IThoughtDetailPresenter {

    private static final String TAG = ThoughtDetailPresenter.class.getSimpleName();

    private MediaPlayer mediaPlayer;
    private boolean isPlaying;
    private boolean isPrepared;
    /**
     * -1 means no track has been played yet, so the switch-track branch in playItem is skipped on
     * the first tap.
     */
    private int currentIndex = -1;
    ThoughtDetailItem currentItem;
    private WeakReference<ThoughtDetailContract.IThoughtDetailView> viewRef;
    @Inject
    AppSettingsStore settingsStore;

    @Inject
    UserApi userRepository;

    @Inject
    ThoughtApi detailRepository;


    @Inject
    public ThoughtDetailPresenter(MvpView view) {
        // The injected view must implement IThoughtDetailView, or this cast throws.
        viewRef = new WeakReference<>((ThoughtDetailContract.IThoughtDetailView) view);
    }

    @Override
    public void loadUser() {
        userRepository
                .getLocalUser()
                .observeOn(RxTransformers.schedulerMain())
                .subscribe(new BaseSingleObserver<User>() {
                    @Override
                    public void onSubscribeImpl(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onSuccessImpl(User user) {
                        viewRef.get().showUser(user);
                    }

                    @Override
                    public void onApiError(ApiException apiException) {
                        super.onApiError(apiException);
                        viewRef.get().showError(apiException.getMessage());
                    }
                });
    }

    @Override
    public void loadDetail(String thoughts_id) {
        detailRepository.getThoughtContent(thoughts_id)
                .observeOn(RxTransformers.schedulerMain())
                .subscribe(new BaseSingleObserver<String>() {
                    @Override
                    public void onSubscribeImpl(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onSuccessImpl(String content) {

                    }

                    @Override
                    public void onApiError(ApiException apiException) {
                        super.onApiError(apiException);
                        viewRef.get().showError(apiException.getMessage());
                    }
                });
        //获取谈论详情
        detailRepository.getThoughtDetail(thoughts_id)
                .observeOn(RxTransformers.schedulerMain())
                .subscribe(new BaseSingleObserver<ThoughtDetailInfoResponse.ThoughtDetailInfo>() {
                    @Override
                    public void onSubscribeImpl(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onSuccessImpl(ThoughtDetailInfoResponse.ThoughtDetailInfo thoughtDetailInfo) {
                        viewRef.get().showDetail(thoughtDetailInfo);
                    }

                    @Override
                    public void onApiError(ApiException apiException) {
                        super.onApiError(apiException);
                        viewRef.get().showError(apiException.getMessage());
                    }
                });
    }

    public boolean isPlayingNow() {
        return isPlaying;
    }

    @Override
    public void playItem(List<ThoughtDetailItem> items, int position) {
        // Switching tracks clears the old item's flags, tears down its player and refreshes its
        // row before the new item is taken.
        if (currentIndex != -1 && currentIndex != position) {
            items.get(currentIndex).setSelected(false);
            items.get(currentIndex).setPaused(false);
            // Also clears isPrepared, so the resume check below cannot start the new player before
            // it is prepared.
            stopPlayback();
            viewRef.get().updateItem(currentIndex);
        }
        currentIndex = position;
        currentItem = items.get(position);
        try {
            // A player is built only when none exists, so a repeat tap on the same track reuses it
            // and only toggles state below.
            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mediaPlayer.setDataSource(currentItem.getData().getPlayurl());
                // Preparation finishes asynchronously, so start() happens in the prepared listener
                // rather than here.
                mediaPlayer.prepareAsync();
                mediaPlayer.setOnPreparedListener(mediaPlayer -> {
                    this.mediaPlayer = mediaPlayer;
                    this.mediaPlayer.start();
                    int duration = this.mediaPlayer.getDuration();
                    XLog.d(TAG, "duration:" + duration);
                    currentItem.setProgress(0);
                    currentItem.setMax(duration);
                    // Starts the progress loop. The handler ticks only while isPrepared is true,
                    // so that flag must also be set.
                    progressHandler.sendEmptyMessage(1);
                    isPrepared = true;
                });
                mediaPlayer.setOnCompletionListener(mp -> {
                    viewRef.get().onPlaybackStopped();
                    currentItem.setSelected(false);
                    currentItem.setPaused(false);
                    // The player is paused and flags cleared so the handler loop stops
                    // rescheduling before release.
                    mp.pause();
                    isPlaying = false;
                    isPrepared = false;
                    // Released, so the next tap builds a new player and plays the track again.
                    mp.release();
                    this.mediaPlayer = null;
                    viewRef.get().updateItem(position);
                });
                // Returning false makes MediaPlayer also call the completion listener, which then
                // releases the player and clears the field.
                mediaPlayer.setOnErrorListener((mp, what, extra) -> {
                    viewRef.get().onPlaybackStopped();
                    currentItem.setSelected(false);
                    currentItem.setPaused(false);
                    mp.pause();
                    isPlaying = false;
                    isPrepared = false;
                    viewRef.get().updateItem(position);
                    return false;
                });
            }
        } catch (IOException e) {
            e.printStackTrace();
            // The partly set-up player is released and dropped, so the next tap builds a fresh
            // one.
            mediaPlayer.release();
            mediaPlayer = null;
            return;
        }
        // Toggle step. Tap 1 on a new track marks it selected and isPlaying, and the prepared
        // listener starts it. Tap 2 finds it selected and pauses it. Tap 3 sees progress > 0, the
        // player stopped and prepared, so it resumes and restarts the progress loop.
        if (currentItem.isSelected()) {
            currentItem.setSelected(false);
            currentItem.setPaused(true);
            if (mediaPlayer != null) {
                mediaPlayer.pause();
            }
            isPlaying = false;
        } else {
            isPlaying = true;
            // 暂停后再次点击时继续播放
            if (currentItem.getProgress() > 0 && !mediaPlayer.isPlaying() && isPrepared) {
                mediaPlayer.start();
                progressHandler.sendEmptyMessage(1);
            }
            currentItem.setSelected(true);
        }
        // Refreshes the row so the adapter shows the new selected and paused state.
        viewRef.get().updateItem(position);
    }


    @Override
    public void stopPlayback() {
        isPlaying = false;
        if (mediaPlayer != null) {
            // stop() is valid only once the player is prepared; reset() and release() are allowed
            // in any state, including while still preparing.
            if (isPrepared) {
                mediaPlayer.stop();
            }
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        isPrepared = false;
    }

    private Handler progressHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // The loop keeps going only while every check holds; a pause or stop breaks it, which
            // is why resuming sends message 1 again. At 800 ms per tick, a 3-minute track gets
            // about 225 updates.
            if (msg.what == 1 && isPlaying && mediaPlayer != null && mediaPlayer.isPlaying() && isPrepared) {
                int current = mediaPlayer.getCurrentPosition();
                currentItem.setProgress(current);
                viewRef.get().updateItem(currentIndex);
                XLog.d(TAG, "current:" + current);
                progressHandler.sendEmptyMessageDelayed(1, 800);
            }

        }
    };

}
