package com.tencent.highway.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Encodes report values for the report url.
 */
public final class CodecUtils {

    private CodecUtils() {
    }

    /**
     * The text url-encoded as UTF-8; null stays null.
     */
    public static String urlEncode(String text) {
        if (text == null) {
            return null;
        }
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return text;
        }
    }
}
