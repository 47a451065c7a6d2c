/*
 * Provides one shared zero-length int array that callers can reuse instead of allocating.
 */
package com.tencent.turingfd.sdk.base;

public final class EmptyIntHolder {
    public static final int[] EMPTY_INTS;

    static {
        EMPTY_INTS = new int[0];
    }
}
