/*
 * Keeps a bounded, insertion-ordered set of ARGB_8888 bitmaps for one cache block so that bitmaps
 * can be reused. A block builds it with a name and a count, links it to a MemoryCache2 through
 * setCache, then calls initOnBoot. initOnBoot reads a stored width and height from shared
 * preferences and, once per pool, fills the set in a task posted through TaskDispatcher. Bitmaps
 * reach recycle from the block's put listener. recycle skips keys counted by retain;
 * recycleIntoPool then also skips keys still in the cache or present in the static inUseKeys map.
 * A full pool drops its oldest entry before adding, and trimToSize shrinks it from the oldest end.
 */
package com.tencent.news.job.image.cache;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;

import com.tencent.news.task.NamedPriorityTask;
import com.tencent.news.task.TaskDispatcher;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.SLog;
import com.tencent.news.utils.platform.AndroidVersions;
import com.tencent.news.utils.sp.DefaultSpHelper;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.WeakHashMap;

public class BitmapPool {
    public static boolean enabled = false;// 系统版本满足且为大内存设备

    /**
     * Copied into supportedMimeMap by the static block, each type mapped to true.
     */
    public static String[] supportedMimeTypes = {"image/jpeg", "image/jpg", "image/png"};
    public static HashMap<String, Boolean> supportedMimeMap = new HashMap<String, Boolean>();
    /**
     * Default only; the constructor always overwrites it with the block's pool count.
     */
    public int maxSize = 25;
    /**
     * Guarded by initLock and set at most once, so initCapacity pre-creates bitmaps for a pool
     * only one time.
     */
    public Boolean initialized = false;
    public String key;
    public String widthKey;
    public String heightKey;
    public int width;
    public int height;

    final public byte[] initLock = new byte[0];
    /**
     * Static and shared by every pool; recycleIntoPool refuses any bitmap whose key is present
     * here, and lookups lock on the map itself.
     */
    public static Map<String, Boolean> inUseKeys = new WeakHashMap<String, Boolean>();
    /**
     * Insertion order makes iterator().next() the oldest bitmap; set semantics mean adding a
     * bitmap already held returns false and leaves the set unchanged.
     */
    public final LinkedHashSet<Bitmap> pool = new LinkedHashSet<Bitmap>();
    public MemoryCache2 cache;
    /**
     * Counts retain calls per key under refLock; recycle never pools a bitmap whose key has any
     * count.
     */
    public HashMap<String, Integer> refCounts = new HashMap<String, Integer>();
    public byte[] refLock = new byte[0];

    public static class PoolConfig {
        public static int getConfiguredSize(String key) {
            SharedPreferences sp = DefaultSpHelper.getSharedPreferences(AppUtil
                            .getGlobalApplication(), "sp_bitmap_pool",
                    Context.MODE_PRIVATE);

            // A missing entry yields 0, which initOnBoot treats as having no stored size.
            int size = sp.getInt(key, 0);
            return size;
        }
    }

    static {
        enabled = AndroidVersions.isHoneycombOrLater() && ImageCacheManager.isLargeHeap();
        for (int i = 0; i < supportedMimeTypes.length; i++) {
            supportedMimeMap.put(supportedMimeTypes[i], true);
        }
    }

    public BitmapPool(String key, int poolSize) {
        this.key = key;
        // Preference keys for the stored size, e.g. key "listImageCache" gives "wlistImageCache"
        // and "hlistImageCache".
        widthKey = "w" + this.key;
        heightKey = "h" + this.key;

        this.maxSize = poolSize;
    }

    public static boolean isNotInUse(String key) {
        synchronized (inUseKeys) {
            return !inUseKeys.containsKey(key);
        }
    }

    public static String describe(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }

        String desc = null;

        // Keeps the toString text from index 23 onward, then appends the dimensions, for log
        // lines.
        desc = bitmap.toString().substring(23) + " w:" + bitmap.getWidth() + " h:" + bitmap.getHeight();

        return desc;
    }

    public void checkExpandCapacity(int size) {
        // Only tops up, never shrinks, e.g. size 3 with 1 pooled creates 2, while size 3 with 5
        // pooled gives 0 and preCreateBitmaps returns at once.
        int count = size - pool.size();
        if (count < 0) {
            count = 0;
        }

        SLog.i(key + "reuse, checkIfNeedExpandCapacity count:" + count + " w:" + width + " h:" + height);
        preCreateBitmaps(width, height, count);
    }

    public final void initCapacity(int w, int h) {
        synchronized (initLock) {
            if (initialized) {
                return;
            }

            // Non-positive sizes leave initialized false, so a later call with real sizes can
            // still fill the pool.
            if (w > 0 && h > 0) {
                if (!initialized) {
                    initialized = true;

                    // Fills up to maxSize, e.g. 25 allowed with 4 already pooled creates 21.
                    int count = maxSize - pool.size();
                    if (count < 0) {
                        count = 0;
                    }
                    SLog.print(key + "reuse, initCapacity pre create count:" + count + " w:" + w + " h:" + h);
                    preCreateBitmaps(w, h, count);
                }
            }

        }
    }

    public void clear() {
        // -1 is below any set size, so the trim loop removes every entry.
        trimToSize(-1);
    }

    
    /**
     * * Init bitmap pool on app boot.
     */
    public void initOnBoot() {
        try {
            SLog.i(key + "reuse, boot start init ");
            int w = PoolConfig.getConfiguredSize(widthKey);
            int h = PoolConfig.getConfiguredSize(heightKey);

            // Caps each side at 2048, e.g. a stored 3000 x 1500 becomes 2048 x 1500.
            w = Math.min(2048, w);
            h = Math.min(2048, h);

            SLog.i(key + "reuse, init w:" + w + " h:" + h);
            if (w > 0 && h > 0) {
                initCapacity(w, h);
            }
        } catch (Throwable t) {
            SLog.i(key + "reuse, init fail:" + t.getMessage());
        }
    }

    public final void preCreateBitmaps(final int w, final int h, final int count) {
        if (!(w > 0 && h > 0 && count > 0)) {
            return;
        }

        // Creation runs later in the posted task, so the pool fills after this returns; an
        // OutOfMemoryError ends the loop, and bitmaps already added stay in the pool.
        TaskDispatcher.postToUiPool(new NamedPriorityTask("BitmapPool#initCapacity") {
            @Override
            public void run() {
                try {
                    for (int i = 0; i < count; i++) {
                        Bitmap bitmap = Bitmap.createBitmap(w, h,
                                Bitmap.Config.ARGB_8888);
                        addToPool(bitmap);

                    }

                } catch (Throwable t) {
                    SLog.i(key + "reuse, initCapacity fail:" + t.getMessage());
                }
            }
        });
    }

    public boolean addToPool(Bitmap bitmap) {
        SLog.d(key, " reuse, pre put bitmap:"
                + describe(bitmap));

        if (bitmap == null) {
            return false;
        }

        synchronized (pool) {
            // Evicts the oldest first, so a full pool of 25 stays at 25 after the add.
            if (pool.size() >= maxSize) {
                pool.remove(pool.iterator().next());
                SLog.w(key, "reuse, pre put bitmap:"
                        + describe(bitmap) + " to pool, but pool full, then remove(0)");
            }
            // False when this bitmap is already pooled; if the pool was full, the oldest entry has
            // still been dropped.
            boolean reuse = pool.add(bitmap);
            SLog.d("poolon", key + "reuse, pre put bitmap:"
                    + describe(bitmap) + " to pool poolsize:" + pool.size());
            return reuse;
        }
    }

    public boolean recycleIntoPool(String key, Bitmap bitmap) {
        if (key == null || bitmap == null) {
            SLog.w("gc poolon", this.key + "put bitmap:"
                    + describe(bitmap) + " to pool , key:" + key);
            return false;
        }

        boolean reuse = false;

        // Needs setCache to have run first; a key the cache still holds is not pooled.
        if (cache.contains(key)) {
            SLog.d(this.key, "gc recycle key:" + key + " in cache");
            return reuse;
        }

        if (!isNotInUse(key)) {
            return reuse;
        }

        synchronized (pool) {
            if (pool.size() >= maxSize) {
                pool.remove(pool.iterator().next());
                SLog.w(this.key, this.key + "put bitmap:"
                        + describe(bitmap) + " to pool, but pool full, then remove(0)");
            }
            reuse = pool.add(bitmap);
            SLog.d("poolon", this.key + "put bitmap:"
                    + describe(bitmap) + " to pool poolsize:" + pool.size());
        }

        return reuse;
    }

    public void recycle(String key, Bitmap bitmap) {
        // Disabled pools, and null keys or bitmaps, are only logged.
        if (!enabled || key == null || bitmap == null) {
            SLog.w(this.key, "recycleWhenTrimSize key:" + key
                    + " bitmap:" + describe(bitmap));
            return;
        }

        // Holding refLock keeps retain from adding a count between the check and the pooling.
        synchronized (refLock) {
            if (!refCounts.containsKey(key)) {
                recycleIntoPool(key, bitmap);
            } else {
                SLog.w("poolon", "recycleWhenTrimSize key:" + key + "  has been in use");
            }
        }

    }

    public void retain(String key) {
        if (key != null) {
            synchronized (refLock) {
                // The first retain stores 1 and each later one adds 1, e.g. three calls leave 3.
                if (refCounts.containsKey(key)) {
                    int count = refCounts.get(key);
                    refCounts.put(key, ++count);
                    SLog.d(this.key, "retain key:" + key + " after ref++:" + count);
                } else {
                    refCounts.put(key, 1);
                    SLog.d(this.key, "retain key:" + key + " first retain ref:" + 1);
                }
            }
        }
    }

    public void setCache(MemoryCache2 cache) {
        this.cache = cache;
    }

    public void trimToSize(int maxSize) {
        if (pool != null && !pool.isEmpty()) {
            synchronized (pool) {
                final Iterator<Bitmap> iterator = pool.iterator();
                // Drops entries oldest-first until the size is at most maxSize, e.g. trimming 25
                // entries to 12 removes the 13 oldest; removed bitmaps are only taken out of the
                // set.
                while (iterator.hasNext() && !pool.isEmpty() && pool.size() > maxSize) {

                    Bitmap bitmap = iterator.next();
                    iterator.remove();
                }
            }
        }

    }

}
