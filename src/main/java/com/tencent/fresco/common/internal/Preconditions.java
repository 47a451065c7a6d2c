package com.tencent.fresco.common.internal;

/**
 * Argument checks used across the pipeline.
 */
public final class Preconditions {

    private Preconditions() {
    }

    /**
     * Returns the reference when it is not null, else throws a NullPointerException.
     */
    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }

    /**
     * Returns the reference when it is not null, else throws a NullPointerException with the message.
     */
    public static <T> T checkNotNull(T reference, Object errorMessage) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(errorMessage));
        }
        return reference;
    }

    /**
     * Throws an IllegalArgumentException when the expression is false.
     */
    public static void checkArgument(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }
}
