package com.tencent.fresco.common.disk;

/**
 * A disk cache that can give space back when the app runs short of it.
 */
public interface DiskTrimmable {

    /**
     * Shrinks the cache to its minimum size.
     */
    void trimToMinimum();

    /**
     * Empties the cache.
     */
    void trimToNothing();
}
