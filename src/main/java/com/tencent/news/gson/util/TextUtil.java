/*
 * Text helpers that tolerate null: an emptiness check, and a double parse that returns the default
 * on null, empty or unparsable input.
 */
package com.tencent.news.gson.util;

import androidx.annotation.Nullable;

public class TextUtil {
    public static boolean isEmpty(@Nullable CharSequence str) {
        return str == null || str.length() == 0;
    }

    public static double parseDoubleOrDefault(String str, double defValue) {
        try {
            // For example, "1.5" gives 1.5, while "abc" throws NumberFormatException and is
            // caught, returning defValue.
            return isEmpty(str) ? defValue : Double.parseDouble(str);
        } catch (Exception e) {
            return defValue;
        }
    }
}
