/*
 * Percent-encodes non-empty text as UTF-8 through a shared PercentEncoder whose override keeps
 * '.', '-', '_' and '~' unescaped; null or empty input returns an empty string.
 */
package com.tencent.renews.network.netstatus;

import android.text.TextUtils;

import java.nio.charset.Charset;

/**
 * Encodes strings as UTF-8, additionally leaving '.', '-', '_' and '~' unescaped.
 */
public class UrlEncoder {

    public static final Charset UTF_8 = Charset.forName("UTF-8");

    public static String encode(String original) {
        if (!TextUtils.isEmpty(original)) {
            return UNRESERVED_FILTER.encode(original, UTF_8);
        }
        return "";
    }

    public static PercentEncoder UNRESERVED_FILTER = new PercentEncoder() {

        @Override
        public boolean isSafeChar(char c) {
            // indexOf returns -1 for any character outside these four, so those characters are
            // left to the encoder's other handling.
            return ".-_~".indexOf(c) != -1;
        }
    };
}
