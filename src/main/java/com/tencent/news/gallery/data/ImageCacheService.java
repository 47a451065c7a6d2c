package com.tencent.news.gallery.data;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * The gallery's cache of decoded pictures, keyed by the item's path and the size type: a picture
 * that was decoded once is shown again at once. Its size is an eighth of the heap.
 */
public class ImageCacheService {
    public final Context context;
    private final LruCache<String, Bitmap> cache;

    public ImageCacheService(Context context) {
        this.context = context;
        int maxKb = (int) (Runtime.getRuntime().maxMemory() / 1024 / 8);
        this.cache = new LruCache<String, Bitmap>(Math.max(maxKb, 1024)) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                return value.getByteCount() / 1024;
            }
        };
    }

    private static String makeKey(MediaPath path, int type) {
        return path + "+" + type;
    }

    /** The picture decoded for the path and type; null when it is not cached. */
    public Bitmap getImageData(MediaPath path, int type) {
        return path == null ? null : cache.get(makeKey(path, type));
    }

    public void putImageData(MediaPath path, int type, Bitmap bitmap) {
        if (path != null && bitmap != null) {
            cache.put(makeKey(path, type), bitmap);
        }
    }

    public void clearImageData() {
        cache.evictAll();
    }
}
