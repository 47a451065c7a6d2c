package com.tencent.falco.utils;

import android.text.InputFilter;

/**
 * 输入长度的计数：按字符（Unicode 码点）计，表情等代理对只算一个、也不会被截断。
 */
public final class ExitAnimListener {

    private ExitAnimListener() {
    }

    /**
     * 文本的字符数（码点数）；空文本为 0。
     */
    public static int textLength(CharSequence text) {
        if (text == null || text.length() == 0) {
            return 0;
        }
        return Character.codePointCount(text, 0, text.length());
    }

    /**
     * 从 start 起取字符数小于 limit 的最长一段（不拆开代理对）；source 为空时为空串。
     */
    public static CharSequence subText(CharSequence source, int start, int limit) {
        if (source == null || limit <= 1 || start >= source.length()) {
            return "";
        }
        int end = start;
        int count = 0;
        while (end < source.length() && count < limit - 1) {
            end += Character.charCount(Character.codePointAt(source, end));
            count++;
        }
        return source.subSequence(start, end);
    }

    /**
     * 限制最多输入 maxLength 个字符的过滤器基类。
     */
    public abstract static class InputFilterBase implements InputFilter {

        protected final int maxLength;

        public InputFilterBase(int maxLength) {
            this.maxLength = maxLength;
        }

        public int getMaxLength() {
            return maxLength;
        }
    }
}
