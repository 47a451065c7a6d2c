/*
 * String helpers, chiefly abbreviating large counts with the Chinese ten-thousand and
 * hundred-million unit suffixes and at most one decimal digit.
 */
package com.tencent.falco.utils;

import android.text.TextUtils;

public final class StringFormatUtils {

    public static boolean isEmpty(String s) {
        return TextUtils.isEmpty(s);
    }

    public static String formatCount(long count) {
        return abbreviateCount(String.valueOf(count));
    }

    public static final String[] units = {"", "万", "亿"};

    public static String abbreviateCount(String count) {
        if (count == null) {
            return "";
        }
        int len = count.length();
        // Up to four characters are returned unchanged.
        if (len < 5) {
            return count;
        }
        int unitIndex = 0;
        int cutNum = 0;

        if (len >= 5) {
            unitIndex = 1;
            cutNum = 3;
        }

        if (len >= 9) {
            unitIndex = 2;
            cutNum = 7;
        }

        // Drops the last 3 or 7 digits, keeping one digit past the unit: 123456 gives 123, then
        // 12.3 plus the ten-thousand unit; 1200000000 gives 120, then 12 with the hundred-million
        // unit.
        StringBuilder sbResult = new StringBuilder(count.substring(0, count.length() - cutNum));
        if (sbResult.charAt(sbResult.length() - 1) != '0') {
            sbResult.insert(sbResult.length() - 1, ".");
        } else {
            sbResult.deleteCharAt(sbResult.length() - 1);
        }

        return sbResult.append(units[unitIndex]).toString();
    }

    public static String nullToEmpty(String str) {
        return str == null ? "" : str;
    }
}
