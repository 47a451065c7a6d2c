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
        /** An error of the play-info (CGI) request. */
        public static final int MODULE_CGI = 101;
        /** An error while a player module (the core library) updates. */
        public static final int MODULE_UPDATE = 111;
        /** An update of the core library that could not start (not initialised, or failed). */
        public static final int MODULE_UPDATE_ERROR = 112;
        /** The module under which the play reports file their own step codes ("module.code"). */
        public static final String reportModule = "104";
        /** The prefix the play reports put before a player error code ("prefix.code"). */
        public static final String reportPrefix = reportModule;
    }
}
