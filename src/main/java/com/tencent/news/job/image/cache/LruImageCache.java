package com.tencent.news.job.image.cache;

import android.graphics.Bitmap;

import com.tencent.fresco.drawee.backends.pipeline.Fresco;
import com.tencent.news.job.image.utils.ImageBitmapUtils;
import com.tencent.news.utils.lang.PropertiesSafeWrapper;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;

/**
 * LRU bitmap cache keyed by string, sized in bytes via getBitmapSize; eviction happens only when
 * trimToSize is called, never inside put.
 */
public class LruImageCache implements MemoryCache2 {

    public RetainListener hitListener;
    public PutListener evictionListener;

    public int currentSize;

    public final LinkedHashMap<String, Bitmap> entries;
    public int putCount;
    public int evictionCount;
    public int hitCount;
    public int missCount;

    /**
     * @param maxSize must be positive; it is only validated here, trimming uses the size passed to
     *     {@link #trimToSize}.
     */
    public LruImageCache(int maxSize) {
        if (maxSize <= 0) {
            throw new IllegalArgumentException("Max size must be positive.");
        }
        // Access order true makes get move an entry to the tail, so the head of the iteration is
        // always the least recently used entry.
        this.entries = new LinkedHashMap<String, Bitmap>(0, 0.75f, true);
    }

    @Override
    public final synchronized void clear() {
        evictAll();
    }

    @Override
    public void put(String key, Bitmap bitmap) {
        if (key == null || bitmap == null) {
            return;
        }
        synchronized (this) {
            putCount++;
            // Adds the new size before subtracting any replaced entry, so re-putting the same key
            // leaves currentSize counting that key once.
            currentSize += ImageBitmapUtils.getBitmapSize(bitmap);
            Bitmap previous = entries.put(key, bitmap);
            if (previous != null) {
                currentSize -= ImageBitmapUtils.getBitmapSize(previous);
            }
        }
    }

    /**
     * Remove the eldest entries until the total of remaining entries is at or below the requested
     * size.
     *
     * @param maxSize the maximum size of the cache before returning. May be -1 to evict even 0-sized
     *                elements.
     */
    @Override
    public void trimToSize(int maxSize) {
        while (true) {
            String key;
            Bitmap value;
            synchronized (this) {
                // Bookkeeping has drifted (negative total, or a nonzero total with no entries), so
                // the whole cache is reported and dropped instead of trimmed.
                if (currentSize < 0 || (entries.isEmpty() && currentSize != 0)) {
                    Properties properties = new PropertiesSafeWrapper();
                    properties.setProperty("key_size", String.valueOf(currentSize));
                    long keySize = 0;
                    for (Map.Entry<String, Bitmap> entry : entries.entrySet()) {
                        Bitmap bitmap = entry.getValue();
                        String k = entry.getKey();
                        int size = ImageBitmapUtils.getBitmapSize(bitmap);
                        keySize += size;
                        // Every dropped entry is passed to the put listener here too, matching
                        // what normal eviction below does.
                        if (evictionListener != null) {
                            evictionListener.onPut(k, bitmap);
                        }
                    }
                    properties.setProperty("key_map_size", String.valueOf(keySize));
                    Fresco.onReportBossEvent("boss_image_cache_error", properties);
                    // Reset to a consistent empty state; the loop stops rather than retrying
                    // against bad counts.
                    currentSize = 0;
                    entries.clear();
                    break;
                }
                // With maxSize -1 this only stops once the map is empty, so zero-byte bitmaps are
                // evicted as well.
                if (currentSize <= maxSize || entries.isEmpty()) {
                    break;
                }

                // The first entry in access order is the least recently used one.
                Map.Entry<String, Bitmap> toEvict = entries.entrySet().iterator().next();
                key = toEvict.getKey();
                value = toEvict.getValue();
                entries.remove(key);
                currentSize -= ImageBitmapUtils.getBitmapSize(value);
                evictionCount++;
                if (evictionListener != null) {
                    // The listener runs while the cache lock is held, so it must not block on
                    // another thread that needs this cache.
                    evictionListener.onPut(key, value);
                }
            }
        }
    }

    /**
     * Returns the bitmap cached for {@code key}, or null if there is none. A hit notifies the
     * retain listener.
     */
    public Bitmap get(String key) {
        if (key == null) {
            return null;
        }

        Bitmap mapValue;
        synchronized (this) {
            mapValue = entries.get(key);
            if (mapValue != null) {
                hitCount++;
                // The retain listener runs under the cache lock, like the eviction callback.
                if (hitListener != null) {
                    hitListener.onRetain(key);
                }
                return mapValue;
            }
            missCount++;
        }

        return null;
    }

    @Override
    public boolean contains(String key) {
        if (key == null) {
            return false;
        }
        // Reads the map under the lock, like get; a containsKey check does not reorder
        // access-ordered entries.
        synchronized (this) {
            return entries.containsKey(key);
        }
    }

    @Override
    public void setRetainListener(RetainListener listener) {
        synchronized (this) {
            this.hitListener = listener;
        }
    }

    @Override
    public void setPutListener(PutListener listener) {
        // Set without the lock, unlike setRetainListener.
        this.evictionListener = listener;
    }

    /**
     * Clear the cache by calling {@link LruImageCache#trimToSize} with -1.
     */
    public final void evictAll() {
        trimToSize(-1);
    }
}
