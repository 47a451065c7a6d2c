/*
 * Annotation type holding compiled single-character patterns; callers use find(), so one matching
 * character anywhere in the text is enough.
 */
package com.tencent.news.tts.helper;

import java.util.regex.Pattern;

public @interface Patterns$Common {
    /**
     * number pattern
     */
    Pattern PATTERN_NUMBER = Pattern.compile("[0-9]");
    /**
     * letter pattern.
     */
    Pattern PATTERN_LETTER = Pattern.compile("[a-zA-Z]");
    /**
     * Chinese character pattern.
     */
    Pattern PATTERN_CH_CHARACTER = Pattern.compile("[\u4e00-\u9fa5]");
}
