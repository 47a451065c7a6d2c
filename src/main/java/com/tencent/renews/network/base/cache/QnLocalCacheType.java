/*
 * Int constants for a request's local-cache strategy; CacheHttpRequest starts each request at -1,
 * which loads no cache.
 */
package com.tencent.renews.network.base.cache;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 请求过程中的缓存策略
 */
@Retention(RetentionPolicy.CLASS)
public @interface QnLocalCacheType {
    int SAVE_CACHE_AND_LOAD_CALLBACK    = 0;
    int SAVE_CACHE_AND_NO_LOAD_CALLBACK = 1;
    int LOAD_NO_CACHE                   = -1; //默认值
}
