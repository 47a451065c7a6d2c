package com.tencent.falco.utils;

import android.text.TextUtils;

public class SafeNumberParser {
    /**
     * Parse double with default value when input is null, empty or invalid.
     */
    public static double parseDouble(String source, double defaultValue) {
        if (TextUtils.isEmpty(source)) {
            return defaultValue;
        }

        try {
            // Accepts forms like "1e3", "NaN" and "Infinity"; surrounding whitespace is trimmed by
            // the parser.
            return Double.parseDouble(source);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /**
     * Parse integer with default value when input is null, empty or invalid.
     */
    public static int parseInt(String source, int defaultValue) {
        // Goes through double parsing, so "3.7" yields 3 (truncation toward zero) and out-of-range
        // values clamp to Integer.MAX_VALUE or MIN_VALUE.
        return (int) parseDouble(source, defaultValue);
    }

    /**
     * Parse long with default value (0) when input is null, empty or invalid.
     */
    public static long parseLong(String source) {
        return parseLongOrDefault(source, 0);
    }

    /**
     * Parse long with custom default when input is null, empty or invalid.
     */
    public static long parseLongOrDefault(String source, int defaultValue) {
        // Routed through double, so longs above 2^53 lose precision, and the default can only be
        // an int.
        return (long) parseDouble(source, defaultValue);
    }
}
