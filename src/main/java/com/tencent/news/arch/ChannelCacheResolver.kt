package com.tencent.news.arch

import com.tencent.news.list.protocol.IChannelModel
import com.tencent.news.qnrouter.annotation.Api

/**
 * 解析 channel 支持的 cacheType
 */
@Api
interface ChannelCacheResolver {

    /**
     * 返回用 [defaultCacheType] 还是自定义的 CacheType
     */
    fun resolveCacheType(model: IChannelModel?, defaultCacheType: Int): Int
}
