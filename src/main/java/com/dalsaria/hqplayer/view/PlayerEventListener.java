/*
 * Callbacks a player sends out for state changes, new video info, errors passed as a Throwable,
 * and completion.
 */
package com.dalsaria.hqplayer.view;

import com.dalsaria.hqplayer.constant.PlayerState;
import com.dalsaria.hqplayer.model.VideoInfo;

/**
 * 播放器事件监听
 */
public interface PlayerEventListener {

    void onStateChanged(PlayerState playerState);

    void onVideoInfoChanged(VideoInfo videoInfo);

    void onError(Throwable throwable);

    void onComplete();
}
