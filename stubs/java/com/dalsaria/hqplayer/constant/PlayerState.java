// Stands in for com.dalsaria.hqplayer.constant.PlayerState (maker's player library, not served).
package com.dalsaria.hqplayer.constant;

public enum PlayerState {
    /** No source, or stopped. */
    PLAYER_STATE_IDLE,
    PLAYER_STATE_PREPARING,
    /** Ready, waiting for start. */
    PLAYER_STATE_PREPARED,
    /** Playing with the controls hidden. */
    PLAYER_STATE_PLAYING_CLEAR,
    /** Playing with the controls shown; they hide after a while. */
    PLAYER_STATE_PLAYING_SHOW,
    PLAYER_STATE_PAUSED,
    /** Seek controls shown before a fast-forward or rewind; they hide after a while. */
    PLAYER_STATE_SEEKING_SHOW,
    PLAYER_STATE_COMPLETED,
    PLAYER_STATE_ERROR
}
