/*
 * Service implementation that returns defaultType for a null channel model and otherwise hands the
 * decision to the package-level resolveCacheType function.
 */
package com.tencent.news.arch.struct.loader

import com.tencent.news.arch.ChannelCacheResolver
import com.tencent.news.list.protocol.IChannelModel
import com.tencent.news.qnrouter.annotation.Service

/**
 * [ChannelCacheResolver] 的实现
 */
@Service(service = ChannelCacheResolver::class)
class ChannelIndexService : ChannelCacheResolver {

    override fun resolveCacheType(channelModel: IChannelModel?, defaultType: Int): Int {
        return if (channelModel != null) {
            // Fully qualified because an unqualified call would resolve to this member method and
            // recurse forever.
            com.tencent.news.arch.struct.loader.resolveCacheType(channelModel, defaultType)
        } else {
            defaultType
        }
    }
}
