package com.tencent.qmethod.pandoraex.core;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * The encoding of the strings kept in the strategy storage (Base64 of their UTF-8 bytes).
 */
public class StringCodec {

    public static String encode(String value) {
        if (value == null) {
            return null;
        }
        return Base64.encodeToString(value.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    /**
     * A value that is not valid Base64 is handed back unchanged.
     */
    public static String decode(String value) {
        if (value == null) {
            return null;
        }
        try {
            return new String(Base64.decode(value, Base64.NO_WRAP), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return value;
        }
    }
}
