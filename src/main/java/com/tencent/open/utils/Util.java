package com.tencent.open.utils;

import android.content.Context;

/**
 * Helpers of the QQ open SDK.
 */
public class Util {

    /** The first QQ version that opens guild pages. */
    public static final String GUILD_MIN_QQ_VERSION = "8.8.0";

    public static boolean isSupportGuildToQQ(Context context) {
        String version = SystemUtils.getAppVersionName(context, SystemUtils.QQ_PACKAGE_NAME);
        return version != null && SystemUtils.compareVersion(version, GUILD_MIN_QQ_VERSION) >= 0;
    }

    /**
     * The number in the text (surrounding spaces allowed); the default when there is none.
     */
    public static int parseIntValue(String text, int defaultValue) {
        if (text == null) {
            return defaultValue;
        }
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /**
     * Splits at the first separator only, e.g. "a=b=c" gives "a" and "b=c"; the text alone when it
     * has none.
     */
    public static String[] splitStrByFirstMet(String text, String separator) {
        if (text == null) {
            return new String[0];
        }
        int index = separator == null ? -1 : text.indexOf(separator);
        if (index < 0) {
            return new String[]{text};
        }
        return new String[]{text.substring(0, index), text.substring(index + separator.length())};
    }
}
