/*
 * Splits in-memory image caching into six MemoryCacheBlocks and sends each ImageType to one of
 * them. On devices with a memory class of 64 or more, each block gets a byte budget, and the list
 * blocks also get a bitmap pool count. Otherwise every block is built with size 0 and so has no
 * cache, which makes put a no-op. buildTypeIndex copies block references by ordinal, so it must
 * run after the blocks exist. trimMemory, trimAll and clearAll pass the call on to the blocks.
 */
package com.tencent.news.job.image.cache;

import android.content.Context;
import android.graphics.Bitmap;

import com.tencent.fresco.drawee.backends.pipeline.Fresco;
import com.tencent.news.model.pojo.ImageType;
import com.tencent.news.utils.SLog;
import com.tencent.news.utils.platform.DeviceType;
import com.tencent.news.utils.platform.ScreenUtils;

public class ImageCacheManager {
    public int memClass;
    // memClass is read from the device here, before the byte budget is derived from it
    public int maxCacheBytes = (int) ((memClass = DeviceType.getMemoryClass2()) * 1024 * 1024 * Fresco
            .getHeapRatio());

    public MemoryCacheBlock smallCache;
    public MemoryCacheBlock largeCache;
    public MemoryCacheBlock listCache;
    public MemoryCacheBlock listThreeCache;
    public MemoryCacheBlock listLargeCache;
    public MemoryCacheBlock listIconCache;

    /**
     * Filled by ordinal; only the nine types assigned in buildTypeIndex have a block, and other
     * ordinals stay null.
     */
    public MemoryCacheBlock[] cachesByType;

    /**
     * Caches the heap check so the memory class is read once.
     */
    public static boolean heapChecked = false;
    public static boolean largeHeap = false;

    public ImageCacheManager(Context appContext) {
        if (isLargeHeap()) {
            createSmallCache();
            createLargeCache();
            createListCache();
            createListThreeCache();
            createListLargeCache();
            createListIconCache();
        } else {
            // A size of 0 makes each block skip creating its cache and pool.
            smallCache = new MemoryCacheBlock("smallImageCache", 0, 0);
            largeCache = new MemoryCacheBlock("largeImageCache", 0, 0);
            listCache = new MemoryCacheBlock("listImageCache", 0, 0);
            listThreeCache = new MemoryCacheBlock("listThreeImageCache", 0, 0);
            listLargeCache = new MemoryCacheBlock("listLargeImageCache", 0, 0);
            listIconCache = new MemoryCacheBlock("listIconImageCache", 0, 0);
        }
        buildTypeIndex();
    }

    public static boolean isLargeHeap() {
        if (!heapChecked) {
            largeHeap = DeviceType.getMemoryClass2() >= 64;
            heapChecked = true;
        }
        return largeHeap;
    }

    public void trimMemory() {
        // Tops the pools up to at least 3, 3, 1 and 3 bitmaps; blocks without a pool do nothing.
        listCache.ensurePoolCapacity(3);
        listThreeCache.ensurePoolCapacity(3);
        listLargeCache.ensurePoolCapacity(1);
        listIconCache.ensurePoolCapacity(3);
    }

    public void clearAll() {
        smallCache.clear3();
        largeCache.clear3();
        listCache.clear3();
        listThreeCache.clear3();
        listLargeCache.clear3();
        listIconCache.clear3();
    }

    public final void buildTypeIndex() {
        cachesByType = new MemoryCacheBlock[ImageType.values().length];
        SLog.i("cacheindex " + " size:"
                + ImageType.values().length);
        for (ImageType type : ImageType.values()) {
            SLog.i("cacheindex " + "type:" + type
                    + " ordinal:" + type.ordinal());
        }

        cachesByType[ImageType.SMALL_IMAGE.ordinal()] = smallCache;
        cachesByType[ImageType.MIDDLE_IMAGE.ordinal()] = largeCache;
        cachesByType[ImageType.LARGE_IMAGE.ordinal()] = largeCache;
        cachesByType[ImageType.SPLASH_IMAGE.ordinal()] = largeCache;
        cachesByType[ImageType.EXTENDED_IMAGE.ordinal()] = largeCache;

        cachesByType[ImageType.LIST_IMAGE.ordinal()] = listCache;
        cachesByType[ImageType.LIST_THREE_IMAGE.ordinal()] = listThreeCache;
        cachesByType[ImageType.LIST_LARGE_IMAGE.ordinal()] = listLargeCache;
        cachesByType[ImageType.LIST_ICON_IMAGE.ordinal()] = listIconCache;
    }

    public final void createLargeCache() {
        int memCacheSize = maxCacheBytes;
        if (DeviceType.isLargeMemory()) {
            // All three branches give a thirty-second of the budget, e.g. 64 MiB gives 2 MiB.
            memCacheSize = maxCacheBytes / 32;
        } else if (DeviceType.isMediumMemory()) {
            memCacheSize = maxCacheBytes / 32;
        } else {
            memCacheSize = maxCacheBytes / 32;
        }

        largeCache = new MemoryCacheBlock("largeImageCache", memCacheSize, 0);
    }

    public final void createListCache() {
        int memCacheSize = maxCacheBytes;
        // Wide screens (1000 px or more) get 2621440 bytes, others 655360; the block also gets a
        // pool of 25.
        if (ScreenUtils.getUsableWidth() >= 1000) {
            memCacheSize = 640 * 1024 * 4;
        } else {
            memCacheSize = 640 * 1024;
        }

        listCache = new MemoryCacheBlock("listImageCache", memCacheSize, 25);
    }

    public final void createListIconCache() {
        int memCacheSize = maxCacheBytes;
        if (ScreenUtils.getUsableWidth() >= 1000) {
            // 409600 bytes on wide screens, 102400 otherwise, with a pool of 25.
            memCacheSize = 400 * 1024;
        } else {
            memCacheSize = 100 * 1024;
        }

        listIconCache = new MemoryCacheBlock("listIconImageCache", memCacheSize, 25);
    }

    public final void createListLargeCache() {
        int memCacheSize = maxCacheBytes;
        if (ScreenUtils.getUsableWidth() >= 1000) {
            // 12 MiB on wide screens, 5242880 bytes otherwise, with a pool of 5.
            memCacheSize = 12 * 1024 * 1024;
        } else {
            memCacheSize = 512 * 1024 * 10;
        }

        listLargeCache = new MemoryCacheBlock("listLargeImageCache", memCacheSize, 5);
    }

    public final void createListThreeCache() {
        int memCacheSize = maxCacheBytes;
        if (ScreenUtils.getUsableWidth() >= 1000) {
            // 4 MiB on wide screens, 1 MiB otherwise, with a pool of 18.
            memCacheSize = 1024 * 1024 * 4;
        } else {
            memCacheSize = 1024 * 1024;
        }

        listThreeCache = new MemoryCacheBlock("listThreeImageCache", memCacheSize, 18);
    }

    public final void createSmallCache() {
        int memCacheSize = maxCacheBytes;
        if (DeviceType.isLargeMemory()) {
            // Large-memory devices get a sixteenth, e.g. 64 MiB gives 4 MiB; the rest get a
            // thirty-second.
            memCacheSize = maxCacheBytes / 16;
        } else if (DeviceType.isMediumMemory()) {
            memCacheSize = maxCacheBytes / 32;
        } else {
            memCacheSize = maxCacheBytes / 32;
        }

        smallCache = new MemoryCacheBlock("smallImageCache", memCacheSize, 0);
    }

    public void put(ImageType type, String url, Bitmap bitmap) {
        // The type must map to a block; the shared largeCache serves four types.
        MemoryCacheBlock cache = cachesByType[type.ordinal()];
        cache.put(url, bitmap);
    }

    public void trimAll() {
        smallCache.trim();
        largeCache.trim();
        listCache.trim();
        listThreeCache.trim();
        listLargeCache.trim();
        listIconCache.trim();
    }
}
