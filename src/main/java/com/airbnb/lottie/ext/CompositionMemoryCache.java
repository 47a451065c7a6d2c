package com.airbnb.lottie.ext;

import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.collection.LruCache;

import com.airbnb.lottie.ZipComposition;
import com.airbnb.lottie.ext.loader.LoadType;

import java.util.Map;

/**
 * 内存缓存池
 */
public class CompositionMemoryCache {

    public final LruCache<String, Map<String, ZipComposition>> lruCache;
    public static final CompositionMemoryCache INSTANCE = new CompositionMemoryCache();

    public static CompositionMemoryCache getInstance()
    {
        return INSTANCE;
    }

    public CompositionMemoryCache()
    {
        // Capacity comes from e.getMemoryCacheSize(), which is at least 1 and 5 by default; each entry counts as 1,
        // whatever the size of its map.
        lruCache = new LruCache<String, Map<String, ZipComposition>>(e.getMemoryCacheSize()){
            @Override
            public void entryRemoved(boolean evicted, String key, Map<String, ZipComposition> oldValue, Map<String, ZipComposition> newValue) {
                // Logs only real evictions, not removals caused by replace or remove.
                if (evicted) {
                    int oldHash = 0;
                    if (oldValue != null) {
                        oldHash = oldValue.hashCode();
                    }
                    int newHash = 0;
                    if (newValue != null) {
                        newHash = newValue.hashCode();
                    }
                    String cacheKey = "lottie_url_cache";
                    LottieLog.d(cacheKey, "entry evicted, oldHash=" + oldHash + " newHash=" + newHash + " currentSize=" + size() + " MAX_SIZE=" + e.getMemoryCacheSize());
                }
            }
        };
    }
    @Nullable
    public Map<String, ZipComposition> get(@Nullable String key)
    {
        if (key == null)
        {
            return null;
        }
        String cacheKey = "lottie_url_cache";
        Map<String, ZipComposition> result;
        // Reads are synchronized on this to match the write in put, which does a get and then a put.
        synchronized (this)
        {
            result = lruCache.get(key);
        }
        if (result != null)
        {
            LottieLog.ʾ(cacheKey,"memory cache hit, composition="+result.toString());
        }
        else
        {
            LottieLog.v(cacheKey,"no memory hit");
        }
        return result;
    }
    /**
     * Maps load types to names for logs; unknown values give "unkonwn".
     */
    public static String loadTypeName(@LoadType int loadType) {
        switch (loadType) {
            case 2:
                return "NORMAL_LOAD_FROM_LOCAL";
            case 0:
                return "NORMAL_LOAD_FROM_URL";
            case 1:
                return "PRE_LOAD_FROM_URL";
            default:
                break;
        }
        return "unkonwn";
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public void put(@Nullable String keyurl, Map<String, ZipComposition> cache, @LoadType int loadType)
    {
        if (keyurl == null||cache==null)
        {
            return;
        }

        String cacheKey = "lottie_url_cache";
        // This is logged before the store, and also when an existing map is merged instead of
        // replaced.
        LottieLog.ʾ(cacheKey,"save to memory cache success, loadType: "+ loadTypeName(loadType));

        synchronized (this)
        {
            Map<String, ZipComposition> compositionRet = lruCache.get(keyurl);
            // When the key is already cached, the new entries are merged into the stored map,
            // which gets mutated. The map passed in is then not stored.
            if (compositionRet != null)
            {
                compositionRet.putAll(cache);
                return;
            }
            lruCache.put(keyurl, cache);
        }
    }

}
