// Stands in for com.dalsaria.hqplayer.PlayerManager (maker's player library, not served): holds the
// engine settings new players take. Every engine type plays through android.media.MediaPlayer here.
package com.dalsaria.hqplayer;

import com.dalsaria.hqplayer.constant.PlayerType;

public final class PlayerManager {

    private static final PlayerManager INSTANCE = new PlayerManager();

    private volatile int playerType = -1;
    private volatile boolean looping;

    private PlayerManager() {
    }

    public static PlayerManager getInstance() {
        return INSTANCE;
    }

    /**
     * An ordinal of PlayerType; any other value (e.g. 9999) selects the default engine.
     */
    public void setPlayerType(int playerType) {
        this.playerType = playerType;
    }

    public PlayerType getPlayerType() {
        int type = playerType;
        PlayerType[] types = PlayerType.values();
        return type >= 0 && type < types.length && types[type] != PlayerType.UNKNOWN_PLAYER
                ? types[type] : PlayerType.SYSTEM_PLAYER;
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    public boolean isLooping() {
        return looping;
    }
}
