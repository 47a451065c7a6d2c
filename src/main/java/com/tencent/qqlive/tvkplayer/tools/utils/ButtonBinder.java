package com.tencent.qqlive.tvkplayer.tools.utils;

/**
 * The player's error code groups.
 */
public class ButtonBinder {

    /**
     * Main codes: which part of the player an error comes from.
     */
    public static class PlayerErrorCode {
        /** An error of the player engine itself. */
        public static final int PLAYER_ERROR = 1;
    }
}
