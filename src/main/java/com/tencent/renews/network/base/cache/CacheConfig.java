/*
 * Holds per-request cache settings that can be set in a chain: a map of headers whose values are
 * string arrays, an expiry in seconds, and a cache key. The expiry starts at 86400 seconds (24 ×
 * 60 × 60, one day) and the key starts empty. Each add and set method returns the same instance,
 * so calls can be chained.
 */
package com.tencent.renews.network.base.cache;

import java.util.ArrayList;
import java.util.HashMap;

public class CacheConfig {
    public HashMap<String, String[]> headers;

    public long   expireTime;
    public String cacheKey;

    public CacheConfig() {
        new ArrayList<>();
        headers = new HashMap<>();
        expireTime = 24 * 60 * 60;
        cacheKey = "";
    }

    /**
     * put replaces any array already stored under the same key, so the last call for a key wins.
     */
    public CacheConfig addHeader(String key, String[] value) {
        headers.put(key, value);
        return this;
    }

    /**
     * 获取Header数据
     *
     * @param field Header中需要获取的字段
     * @return 返回header中的值
     */
    public String[] getHeader(String field) {
        return headers.get(field);
    }

    /**
     * @return seconds
     */
    public long getExpireTime() {
        return expireTime;
    }

    public CacheConfig setExpireTime(long expireTime) {
        this.expireTime = expireTime;
        return this;
    }

    public String getCacheKey() {
        return cacheKey;
    }

    public CacheConfig setCacheKey(String key) {
        this.cacheKey = key;
        return this;
    }
}
