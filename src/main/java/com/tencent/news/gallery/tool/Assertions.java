package com.tencent.news.gallery.tool;

/**
 * Checks of the gallery's own invariants.
 */
public final class Assertions {
    private Assertions() {
    }

    /** Throws when the condition does not hold. */
    public static void ensure(boolean condition) {
        if (!condition) {
            throw new AssertionError();
        }
    }
}
