package com.tencent.ads.common.dataservice.lives;

/**
 * How a lives request uses the cache: not at all, cache then network, cache alone, or network then
 * cache when the network fails.
 */
public enum CacheType {
    DISABLED,
    CACHE_FIRST,
    CACHE_ONLY,
    HTTP_FIRST
}
