/*
 * Holds a possibly null channel model and reports it as special when getInt30 returns 99, the same
 * value StructPageCacheFactory is registered under.
 */
package com.tencent.news.arch.struct.loader

import com.tencent.news.cache.item.AbsNewsCache
import com.tencent.news.list.protocol.IChannelModel
import com.tencent.news.qnchannel.api.getInt30

class ChannelModelHolder(val channelModel: IChannelModel?, cache: AbsNewsCache<*, *>) {

    fun isSpecialChannel(): Boolean {
        return channelModel.getInt30() == 99
    }

}
