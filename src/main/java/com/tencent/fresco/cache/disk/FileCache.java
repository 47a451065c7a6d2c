package com.tencent.fresco.cache.disk;

/**
 * A cache of image files on disk.
 */
public interface FileCache {

    /**
     * Bytes the cached files take now.
     */
    long getSize();
}
