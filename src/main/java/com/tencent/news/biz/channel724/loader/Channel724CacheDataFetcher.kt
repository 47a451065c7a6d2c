/*
 * Wraps the news cache fetcher so that a remote switch can override the flag passed down when a
 * cache item is updated with state 2; every other state passes the caller's flag through
 * unchanged.
 */
package com.tencent.news.biz.channel724.loader

import com.tencent.news.cache.item.AbsNewItemCache
import com.tencent.news.config.rdelivery.RDConfig
import com.tencent.news.list.protocol.IChannelModel
import com.tencent.news.list.protocol.IPageModel
import com.tencent.news.page.framework.DataCallback
import com.tencent.news.page.framework.NewsCacheDataFetcher

internal class Channel724CacheDataFetcher(
    model: IPageModel,
    channelProvider: (IPageModel) -> IChannelModel,
    onChannel: (IChannelModel) -> Unit,
    callBack: DataCallback
) : NewsCacheDataFetcher(model, channelProvider, onChannel, callBack) {
    override fun updateCacheItem(
        cache: AbsNewItemCache,
        type: Int,
        state: Int,
        flag: Boolean
    ) {
        when (state) {
            2 -> {
                // 远程开关开启时不使用本地缓存
                if (RDConfig.getData(KEY_DISABLE_CACHE, true)?.switchValue == true) {
                    // With the switch on, the flag is forced to false; a missing config, or a
                    // switchValue that is not exactly true, takes the else branch and keeps the
                    // caller's flag.
                    super.updateCacheItem(cache, type, state, false)
                } else {
                    super.updateCacheItem(cache, type, state, flag)
                }
            }
            else -> {
                super.updateCacheItem(cache, type, state, flag)
            }
        }
    }

    companion object {
        private const val KEY_DISABLE_CACHE = "disable_channel_724_local_cache"
    }
}
