package com.lanvenex.tencent.volley;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Responses whose cache write is delayed: parked in memory under their cache key until a later
 * cache-write request (type 2) takes them and writes them to the disk cache.
 */
public final class CacheManager {

    private static final CacheManager INSTANCE = new CacheManager();

    private final ConcurrentHashMap<String, Response2> parked = new ConcurrentHashMap<>();

    private CacheManager() {
    }

    public static CacheManager getInstance() {
        return INSTANCE;
    }

    public void put(String key, Response2 response) {
        if (key != null && response != null) {
            parked.put(key, response);
        }
    }

    /** Takes the response parked under key (it is no longer kept); null when none is. */
    public Response2 get(String key) {
        return key == null ? null : parked.remove(key);
    }
}
