/*
 * Pairs one LruImageCache with an optional BitmapPool under a name. The cache exists only for a
 * positive byte size, and the pool only when the pool count is positive as well. In that case the
 * block registers itself for put and retain events, passes them to the pool, and pre-fills the
 * pool through initOnBoot. trim shrinks both to half their limits, and clear3 empties both.
 */
package com.tencent.news.job.image.cache;

import android.app.Application;
import android.graphics.Bitmap;
import android.text.format.Formatter;

import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.LogUtils;
import com.tencent.news.utils.SLog;
import com.tencent.news.utils.platform.DeviceType;

public class MemoryCacheBlock implements MemoryCache2.PutListener, MemoryCache2.RetainListener {
    public String name;

    public BitmapPool pool;
    public MemoryCache2 memoryCache;

    public int cacheSize;
    public int poolSize;
    public int trimSize;
    public int poolTrimSize;

    public MemoryCacheBlock(String sizeName, int maxSize, int bmpPoolSize) {
        name = sizeName;
        cacheSize = maxSize;
        // Half the byte budget, e.g. 2621440 gives 1310720.
        trimSize = cacheSize / 2;

        poolSize = bmpPoolSize;
        // Integer half of the count, e.g. 25 gives 12.
        poolTrimSize = bmpPoolSize / 2;

        if (cacheSize > 0) {
            memoryCache = new LruImageCache(cacheSize);

            if (poolSize > 0) {
                pool = new BitmapPool(name, poolSize);
                // setCache comes before listeners and initOnBoot, because recycleIntoPool reads
                // the cache on every recycle.
                pool.setCache(memoryCache);
                memoryCache.setPutListener(this);
                memoryCache.setRetainListener(this);
                pool.initOnBoot();
            }
        }
        printConfig();

    }

    @Override
    public void onPut(String key, Bitmap bitmap) {
        if (pool != null) {
            // Each put event offers the bitmap to the pool, which applies its own retain and
            // in-use checks.
            pool.recycle(key, bitmap);
        }
    }

    @Override
    public void onRetain(String str) {
        retain(str);
    }

    public void ensurePoolCapacity(int size) {
        if (pool != null) {
            pool.checkExpandCapacity(size);
        }
    }

    public final void printConfig() {
        Application context = AppUtil.getGlobalApplication();

        SLog.v(name + " init");
        SLog.i(name + " MemoryCacheBlock, memClass:"
                + DeviceType.getMemoryClass2());
        SLog.i(name + " MemoryCacheBlock, CacheSize:"
                + Formatter.formatFileSize(context, cacheSize));
        SLog.i(name + " MemoryCacheBlock, TrimToSize:"
                + Formatter.formatFileSize(context, trimSize));
        SLog.i(name + " MemoryCacheBlock, ReusePoolSiz:"
                + poolSize);
        // Logs poolTrimSize, which is a count of bitmaps.
        SLog.i(name + " MemoryCacheBlock, ReusePoolTrimSize:"
                + poolTrimSize);
    }

    public void clear3() {
        if (memoryCache != null) {
            memoryCache.clear();
        }

        if (pool != null) {
            pool.clear();
        }

    }

    public void trim() {
        if (memoryCache != null) {
            memoryCache.trimToSize(trimSize);
        }

        if (pool != null) {
            pool.trimToSize(poolTrimSize);
        }

    }

    public void put(String key, Bitmap bmp) {
        // Without a cache (size 0) the bitmap is not stored.
        if (memoryCache != null) {
            memoryCache.put(key, bmp);
        }
    }

    public void retain(String key) {
        if (pool != null) {
            pool.retain(key);

            if (AppUtil.isDebugMode()) {
                LogUtils.logVerbose("ImageCache", "retain image cache key: " + key);
            }
        }
    }
}
