package com.tencent.qqlive.tvkplayer.tools.utils;

/**
 * The player's small text helpers.
 */
public final class TVKCommonUtils {

    private TVKCommonUtils() {
    }

    /** The text, or "" for null. */
    public static String toSafeString(String text) {
        return text == null ? "" : text;
    }
}
