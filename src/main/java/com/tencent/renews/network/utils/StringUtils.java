/*
 * Null and emptiness helpers: one maps null to an empty string, one maps null or empty to "0", and
 * one tests a CharSequence for emptiness.
 */
package com.tencent.renews.network.utils;

public class StringUtils {
    public static String nullToEmpty(String str) {
        if (str == null) {
            str = "";
        }
        return str;
    }

    /**
     * Example: null and "" both become "0"; any other value, even " ", is returned unchanged.
     */
    public static String defaultIfEmptyZero(String str) {
        if (str == null || "".equals(str)) {
            str = "0";
        }
        return str;
    }

    public static boolean isEmpty(CharSequence cs) {
        return cs == null || cs.length() == 0;
    }
}
