/*
 * Passes the player settings to the PlayerManager singleton: the engine as its enum ordinal, and
 * the looping flag. The looping flag is also kept here, so configurePlayer can apply it again
 * after the engine changes.
 */
package com.dalsaria.yoga.util;

import com.dalsaria.hqplayer.PlayerManager;
import com.dalsaria.hqplayer.constant.PlayerType;

/**
 * The player engine the user chose (stored as the PlayerType ordinal) and the settings every new
 * player view takes from PlayerManager.
 */
public final class PlayerHelper {

    /**
     * Starts false and changes only through setLooping; configurePlayer sends again whatever was
     * last set.
     */
    private static boolean looping;

    private PlayerHelper() {
    }

    /**
     * The engine of a device where the user chose none: the system player, which every device has.
     */
    public static PlayerType getDefaultPlayerType() {
        return PlayerType.SYSTEM_PLAYER;
    }

    /**
     * The type stored as ordinal; an ordinal out of range gives the default type.
     */
    public static PlayerType fromOrdinal(int ordinal) {
        PlayerType[] types = PlayerType.values();
        // -1, or an ordinal equal to values().length, gives SYSTEM_PLAYER instead of an index
        // error.
        return ordinal >= 0 && ordinal < types.length ? types[ordinal] : getDefaultPlayerType();
    }

    /**
     * Remembers the chosen engine; players created from now on use it.
     */
    public static void setPlayerType(PlayerType type) {
        // Only the ordinal is stored, so reordering PlayerType's constants changes which engine a
        // stored number means.
        PlayerManager.getInstance().setPlayerType(type.ordinal());
    }

    /**
     * Hands the whole player configuration (engine and looping) to the player library again,
     * after the engine was changed.
     */
    public static void configurePlayer(PlayerType type) {
        setPlayerType(type);
        PlayerManager.getInstance().setLooping(looping);
    }

    public static void setLooping(boolean loop) {
        looping = loop;
        PlayerManager.getInstance().setLooping(loop);
    }

    /**
     * Turns the player library's debug output off; the player library used here has none to
     * turn off.
     */
    public static void disableFlag() {
    }
}
