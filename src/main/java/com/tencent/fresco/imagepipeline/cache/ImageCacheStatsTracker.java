package com.tencent.fresco.imagepipeline.cache;

/**
 * Counts hits and misses of the pipeline's bitmap memory cache and disk cache.
 */
public interface ImageCacheStatsTracker {

    void onBitmapCacheHit();

    void onBitmapCacheMiss();

    void onDiskCacheHit();

    void onDiskCacheMiss();
}
