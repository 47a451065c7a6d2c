/*
 * Caches skin bitmaps in the shared BitmapMemoryCache under a key made of the image path and the
 * skin resource version. On a miss, a caller-supplied callback creates the bitmap, which is then
 * stored. A single instance is created lazily and reached through getInstance.
 */
package com.tencent.news.barskin;

import android.graphics.Bitmap;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.news.utils.SLog;
import com.tencent.news.utils.lang.LazyValue;
import com.tencent.news.utilshelper.BitmapMemoryCache;

import rx.functions.Func1;

/**
 * 皮肤位图的内存缓存，key 为图片路径加资源版本
 **/
public class BarSkinBitmapCache {
    public static final LazyValue<BarSkinBitmapCache> instanceHolder = new LazyValue<BarSkinBitmapCache>() {
        @Override
        public BarSkinBitmapCache create() {
            return new BarSkinBitmapCache();
        }
    };
    public BitmapMemoryCache cache;

    public BarSkinBitmapCache() {
        this.cache = BitmapMemoryCache.INSTANCE;
    }

    public static BarSkinBitmapCache getInstance() {
        return instanceHolder.get();
    }

    @Nullable
    public Bitmap loadBitmap(String src, long version, @NonNull Func1<Void, Bitmap> createIfAbsent) {
        // Putting the version in the key means a new resource version misses the cache and reloads
        // the file. For example, "/skin/top_nav_bg.png" with version 3 becomes
        // "/skin/top_nav_bg.png_3"; a null src still gives "null_3".
        String picKey = src + "_" + version;
        if (TextUtils.isEmpty(picKey)) {
            return null;
        }
        Bitmap bitmap = cache.getBitmap(picKey);
        if (bitmap == null) {
            bitmap = createIfAbsent.call(null);
            SLog.i("barskin", "load bitmap into cache, key:" + picKey);
        }
        // Both a freshly created bitmap and a cache hit are written back under the same key; a
        // null result from the callback is returned without being stored.
        if (bitmap != null) {
            putBitmap(picKey, bitmap);
        }
        return bitmap;
    }

    /**
     * Clears through the static BitmapMemoryCache.clearCache rather than through the held cache
     * field.
     */
    public void clearCache() {
        BitmapMemoryCache.clearCache();
    }

    public void putBitmap(String key, Bitmap bitmap) {
        cache.putBitmap(key, bitmap);
    }
}
