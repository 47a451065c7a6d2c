/*
 * Null-tolerant string and collection helpers used by the validators, the dumper and the model
 * getters.
 */
package com.tencent.news.qnchannel.model;

import androidx.annotation.NonNull;

import java.util.Collection;

public class ChannelUtils {
    /**
     * 判断字符串是否为空
     */
    public static boolean isBlank(String s) {
        // Whitespace-only text counts as blank, so "  " returns true, as do null and "".
        return s == null || s.isEmpty() || s.trim().isEmpty();
    }

    @NonNull
    public static String nullToEmpty(String s) {
        // Lets getters return "" instead of null.
        return s == null ? "" : s;
    }

    /**
     * 判断集合是否为空
     */
    public static <T> boolean isEmpty(Collection<T> array) {
        // Null and size-zero collections both count as empty.
        return array == null || array.size() == 0;
    }
}
