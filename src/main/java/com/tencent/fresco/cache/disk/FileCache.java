package com.tencent.fresco.cache.disk;

import com.tencent.fresco.binaryresource.BinaryResource;
import com.tencent.fresco.cache.common.CacheKey;

/**
 * A cache of image files on disk.
 */
public interface FileCache {

    /**
     * Bytes the cached files take now.
     */
    long getSize();

    /**
     * The cached file of this key, or null when nothing is cached under it.
     */
    BinaryResource getResource(CacheKey key);
}
