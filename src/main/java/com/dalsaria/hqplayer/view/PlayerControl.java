/*
 * Operations a player exposes: setting a URL source, start, pause, stop, release, reset, seeking
 * and a title, plus queries for type, state, position, duration and video size.
 */
package com.dalsaria.hqplayer.view;

import com.dalsaria.hqplayer.constant.PlayerState;
import com.dalsaria.hqplayer.constant.PlayerType;

/**
 * 播放器控制接口
 * 定义播放器基本操作
 */
public interface PlayerControl {

    void setDataSource(String url);

    void start();

    void pause();

    void stop();

    void release();

    void reset();

    void seekTo(long position);

    void setTitle(String title);

    PlayerType getPlayerType();

    PlayerState getPlayerState();

    long getCurrentPosition();

    long getDuration();

    int getVideoWidth();

    int getVideoHeight();
}
