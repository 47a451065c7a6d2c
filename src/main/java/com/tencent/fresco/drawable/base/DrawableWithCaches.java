package com.tencent.fresco.drawable.base;

/**
 * Implementations release cached content such as bitmaps on dropCaches(); the drawable should
 * still be usable afterwards.
 */
public interface DrawableWithCaches {
    /**
     * Called when the drawable needs to drop any caches of its content's (e.g. bitmaps).
     */
    void dropCaches();
}
