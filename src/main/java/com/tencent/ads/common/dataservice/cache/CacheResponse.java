package com.tencent.ads.common.dataservice.cache;

import com.tencent.ads.common.dataservice.Response;

/**
 * <p>缓存应答</p>
 * A response served from the cache: its result plus the time it was cached and extra data stored
 * with it.
 */
public interface CacheResponse extends Response {

    /** 缓冲时间点 */
    long time();

    /** 应答额外数据 */
    String extra();
}
