package com.tencent.fresco.cache.common;

/**
 * Receives the errors that the disk cache meets and survives, by category.
 */
public interface CacheErrorLogger {

    enum CacheErrorCategory {
        READ_FILE,
        WRITE_CREATE_TEMPFILE,
        WRITE_UPDATE_FILE,
        WRITE_RENAME_FILE,
        DELETE_FILE,
        EVICTION,
        GENERIC_IO
    }

    void logError(CacheErrorCategory category, String tag, String message, Throwable throwable);
}
