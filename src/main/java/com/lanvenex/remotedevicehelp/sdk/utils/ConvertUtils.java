package com.lanvenex.remotedevicehelp.sdk.utils;

/**
 * Number parsing for the scanners: text that is no number gives 0.
 */
public final class ConvertUtils {

    private ConvertUtils() {
    }

    public static int toInt(String text) {
        if (text == null) {
            return 0;
        }
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
