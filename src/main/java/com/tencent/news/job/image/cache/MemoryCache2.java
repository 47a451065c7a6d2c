/*
 * Contract for a string-keyed bitmap memory cache with trimming, plus listeners through which
 * MemoryCacheBlock passes cache put and retain events to its BitmapPool.
 */
package com.tencent.news.job.image.cache;

import android.graphics.Bitmap;

public interface MemoryCache2 {

    void put(String key, Bitmap bitmap);
    void trimToSize(int maxSize);
    void clear();

    boolean contains(String key);
    void setRetainListener(RetainListener retainListener);
    public void setPutListener(PutListener putListener);
    public interface RetainListener {
        void onRetain(String key);
    }

    public interface PutListener {
        void onPut(String key, Bitmap value);
    }
}
