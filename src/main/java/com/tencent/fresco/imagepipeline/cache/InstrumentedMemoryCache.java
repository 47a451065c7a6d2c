package com.tencent.fresco.imagepipeline.cache;

import android.util.LruCache;

import com.tencent.fresco.common.references.CloseableReference;
import com.tencent.fresco.imagepipeline.image.CloseableImage;

import java.io.Closeable;
import java.util.Map;

/**
 * Read-only figures of a memory cache of the pipeline: the bytes it holds, and the bytes of the
 * entries that someone besides the cache still holds a reference to (in use).
 */
public class InstrumentedMemoryCache<K, V> {

    private final LruCache<?, ? extends CloseableReference<? extends Closeable>> mCache;

    public InstrumentedMemoryCache(LruCache<?, ? extends CloseableReference<? extends Closeable>> cache) {
        mCache = cache;
    }

    public long getSizeInBytes() {
        synchronized (mCache) {
            return mCache.size();
        }
    }

    public long getInUseSizeInBytes() {
        Map<?, ? extends CloseableReference<? extends Closeable>> snapshot;
        synchronized (mCache) {
            snapshot = mCache.snapshot();
        }
        long inUse = 0;
        for (CloseableReference<? extends Closeable> ref : snapshot.values()) {
            if (ref != null && ref.getReferenceCount() > 1) {
                Closeable value = ref.get();
                inUse += value instanceof CloseableImage ? Math.max(1, ((CloseableImage) value).getSizeInBytes()) : 1;
            }
        }
        return inUse;
    }
}
