/*
 * Keeps an in-memory LRU cache of album bitmaps keyed by file path and serves them to LoadCallback
 * clients. loadBitmap answers at once on a cache hit or an empty path. Otherwise it queues an
 * ImageLoadTask on ImageExecutor, which later fills the cache through putBitmap and calls back on
 * the main thread. InstanceHolder creates one shared instance lazily. Map reads and writes lock on
 * the map itself, and the dirty flag is guarded by the static lock.
 */
package com.tencent.news.album.utils;

import android.graphics.Bitmap;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.album.task.ImageLoadTask;
import com.tencent.news.utils.text.StringUtil;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 图片缓存类
 */
public class AlbumImageCache {
    /**
     * Entry limit, 60 by default, read by removeEldestEntry after each insertion.
     */
    public int maxSize;
    //内存缓存
    public LinkedHashMap<String, Bitmap> cache;
    public static final Object lock;

    static {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9740, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9);
            lock = null;
        } else {
            lock = new Object();
        }
    }

    /**
     * Cleared by every getBitmap call; ImageLoadTask returns without loading while it is set.
     */
    public boolean dirty;

    public static AlbumImageCache getInstance() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9740, (short) 2);
        if (redirector != null) {
            return (AlbumImageCache) redirector.redirect((short) 2);
        }
        return InstanceHolder.instance;
    }

    public static class InstanceHolder {
        public static AlbumImageCache instance;

        static {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9739, (short) 2);
            if (redirector != null) {
                redirector.redirect((short) 2);
            } else {
                instance = new AlbumImageCache();
            }
        }
    }

    public AlbumImageCache() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9740, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
        maxSize = 60;
        dirty = false;
        // With accessOrder set to true, get() moves an entry to the end, so the eldest entry is
        // the least recently used. This also means reads change the map's structure, which is why
        // get is synchronized like put.
        cache = new LinkedHashMap<String, Bitmap>(0, 0.75f, true) {
            private static final long serialVersionUID = 1L;

            {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9737, (short) 1);
                if (redirector != null) {
                    redirector.redirect((short) 1, this, AlbumImageCache.this, Integer.valueOf(0),
                            Float.valueOf(0.75F), Boolean.valueOf(true));
                }
            }

            @Override
            public boolean removeEldestEntry(Map.Entry<String, Bitmap> eldest) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9737, (short) 2);
                if (redirector != null) {
                    return (Boolean) redirector.redirect((short) 2, this, eldest);
                }
                // Once the 61st bitmap is added, the eldest entry is evicted, so the map holds at
                // most maxSize entries. Eviction only drops the reference; nothing here recycles
                // the bitmap.
                return size() > maxSize;
            }
        };
    }

    public void loadBitmap(String path, LoadCallback callback) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9740, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, path, callback);
            return;
        }
        // callback must be non-null. An empty path is answered immediately with a null bitmap. A
        // hit is delivered on the caller's thread, while a miss is delivered later on the main
        // thread, so onLoaded may run before or after this method returns.
        if (StringUtil.isEmpty(path)) {
            callback.onLoaded(path, null);
        } else {
            Bitmap bitmap = getBitmap(path);
            if (bitmap != null && !bitmap.isRecycled()) {
                callback.onLoaded(path, bitmap);
            } else {
                ImageExecutor.getInstance().execute(new ImageLoadTask(path, callback));
            }
        }
    }

    public Bitmap getBitmap(String path) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9740, (short) 4);
        if (redirector != null) {
            return (Bitmap) redirector.redirect((short) 4, this, path);
        }
        synchronized (lock) {
            dirty = false;
        }
        if (StringUtil.isEmpty(path)) {
            return null;
        }
        Bitmap bitmap;
        synchronized (cache) {
            bitmap = cache.get(path);
        }
        // A recycled bitmap still in the map counts as a miss, so loadBitmap reloads it and
        // putBitmap replaces the entry.
        if (bitmap != null && !bitmap.isRecycled()) {
            return bitmap;
        }
        return null;
    }

    public void putBitmap(String path, Bitmap bitmap) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9740, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, path, bitmap);
            return;
        }
        // Empty paths and null or recycled bitmaps are ignored, so this method never adds an
        // unusable entry.
        if (!StringUtil.isEmpty(path) && bitmap != null && !bitmap.isRecycled()) {
            synchronized (cache) {
                cache.put(path, bitmap);
            }
        }
    }

    public boolean isDirty() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9740, (short) 7);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 7, this);
        }
        synchronized (lock) {
            return dirty;
        }
    }

    public interface LoadCallback {
        String getFilePath();

        boolean isCancelled();

        void onLoaded(String path, Bitmap bitmap);
    }
}
