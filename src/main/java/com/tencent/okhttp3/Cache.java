package com.tencent.okhttp3;

import java.io.File;

/**
 * Response cache in a directory; the caching is done by the served okhttp.
 */
public final class Cache {
    public final okhttp3.Cache cache;

    public Cache(File directory, long maxSize) {
        this.cache = new okhttp3.Cache(directory, maxSize);
    }

    public long maxSize() {
        return cache.maxSize();
    }
}
