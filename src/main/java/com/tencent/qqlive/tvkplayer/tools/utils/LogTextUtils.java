package com.tencent.qqlive.tvkplayer.tools.utils;

/**
 * Text helpers for the player's log lines.
 */
public final class LogTextUtils {

    private LogTextUtils() {
    }

    /** The text cut to at most maxLength characters (null stays null). */
    public static String truncate(String text, int maxLength) {
        return text == null || text.length() <= maxLength ? text : text.substring(0, maxLength);
    }
}
