package com.tencent.news.tts.helper;

/**
 * Text checks used before a text is sent for speech or an answer is decoded.
 */
public final class TtsTextUtils {

    private TtsTextUtils() {
    }

    /**
     * True for null or "".
     */
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    /**
     * Same as {@link #isEmpty(CharSequence)}; the name reads better at text-to-speech call sites.
     */
    public static boolean isTextEmpty(CharSequence text) {
        return isEmpty(text);
    }

    /**
     * True for null, "" or text made only of whitespace.
     */
    public static boolean isBlank(CharSequence text) {
        if (text == null) {
            return true;
        }
        for (int i = 0; i < text.length(); i++) {
            if (!Character.isWhitespace(text.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Never null: null becomes "", anything else is returned trimmed.
     */
    public static String normalize(String text) {
        return text == null ? "" : text.trim();
    }
}
