/*
 * Argument checks that return their input: nonEmpty throws IllegalArgumentException for null or
 * empty text, and nonNull throws NullPointerException for null.
 */
package com.tencent.dcl.library.logger.impl.utils;

import java.util.Objects;

public final class PreConditions {

    public static <T extends CharSequence> T nonEmpty(T text) {
        if (text == null || text.length() == 0) {
            throw new IllegalArgumentException();
        }
        return text;
    }

    public static <T> T nonNull(T t) {
        return Objects.requireNonNull(t);
    }

}
