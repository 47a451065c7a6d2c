// Stand-in for Universal Image Loader (outside code; the served 1.9.5 jar lacks members that the app calls and makes final the cache methods that it overrides): the memory cache, least recently used bitmaps dropped once their bytes pass the limit.
package com.nostra13.universalimageloader.cache.memory.impl;

import android.graphics.Bitmap;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class LruMemoryCache {

    private final int maxSize;

    private final LinkedHashMap<String, Bitmap> map = new LinkedHashMap<>(0, 0.75f, true);

    private int size;

    /** @param maxSize limit in bytes */
    public LruMemoryCache(int maxSize) {
        if (maxSize <= 0) {
            throw new IllegalArgumentException("maxSize <= 0");
        }
        this.maxSize = maxSize;
    }

    public Bitmap get(String key) {
        if (key == null) {
            return null;
        }
        synchronized (this) {
            return map.get(key);
        }
    }

    /** Puts value under key; false if either is null. */
    public boolean put(String key, Bitmap value) {
        if (key == null || value == null) {
            return false;
        }
        synchronized (this) {
            size += sizeOf(value);
            Bitmap previous = map.put(key, value);
            if (previous != null) {
                size -= sizeOf(previous);
            }
        }
        trimToSize(maxSize);
        return true;
    }

    public Bitmap remove(String key) {
        if (key == null) {
            return null;
        }
        synchronized (this) {
            Bitmap previous = map.remove(key);
            if (previous != null) {
                size -= sizeOf(previous);
            }
            return previous;
        }
    }

    public void clear() {
        trimToSize(-1);
    }

    private void trimToSize(int limit) {
        synchronized (this) {
            Iterator<Map.Entry<String, Bitmap>> it = map.entrySet().iterator();
            while (size > limit && it.hasNext()) {
                Map.Entry<String, Bitmap> eldest = it.next();
                size -= sizeOf(eldest.getValue());
                it.remove();
            }
            if (map.isEmpty()) {
                size = 0;
            }
        }
    }

    private static int sizeOf(Bitmap value) {
        return value.getRowBytes() * value.getHeight();
    }
}
