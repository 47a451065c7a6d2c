package com.tencent.fresco.cache.common;

/**
 * Hears what the disk cache does: hits and misses, write attempts and their end, and evictions.
 */
public interface CacheEventListener {

    /**
     * Why entries left the cache.
     */
    enum EvictionReason {
        /** The cache grew above its size limit. */
        CACHE_FULL,
        /** The app asked the cache to trim itself (low memory or disk). */
        CACHE_MANAGER_TRIMMED
    }

    void onHit();

    void onMiss();

    void onWriteAttempt();

    void onWriteSuccess();

    void onWriteException();

    void onEviction(EvictionReason evictionReason, int itemCount, long itemSize);
}
