// Stands in for com.dalsaria.hqplayer.constant.PlayerType (maker's player library, not served).
// Ordinals are stored in settings, and the stored default 4 means "not chosen yet", so
// UNKNOWN_PLAYER must stay fifth; IJK_PLAYER_HARD fills the place before it.
package com.dalsaria.hqplayer.constant;

public enum PlayerType {
    SYSTEM_PLAYER,
    EXO_PLAYER,
    IJK_PLAYER_SOFT,
    IJK_PLAYER_HARD,
    UNKNOWN_PLAYER
}
