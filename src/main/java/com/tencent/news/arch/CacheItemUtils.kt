/*
 * Maps a channel model to its list cache and presenter type. Cache lookups go through
 * NewsCacheManager with a type from resolveCacheType. There, channel info wins, then a
 * channelShowType table, then getInt30 and an optional ChannelCacheResolver service. A cache can
 * also be stored on the model as extra data 97 and read back by getCacheItemFromExtra.
 */
@file:JvmName("CacheItemUtils")

package com.tencent.news.arch

import com.tencent.news.cache.item.AbsNewItemCache
import com.tencent.news.cache.item.NewsCacheManager
import com.tencent.news.list.protocol.IChannelModel
import com.tencent.news.list.protocol.getChannelExtra
import com.tencent.news.newslist.entry.CacheType
import com.tencent.news.qnchannel.api.ChannelInfoUtils
import com.tencent.news.qnchannel.api.getInt32
import com.tencent.news.qnchannel.api.getInt30
import com.tencent.news.qnchannel.api.channelInfo
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.ui.mainchannel.ChannelRefreshHelper
import com.tencent.news.ui.page.component.ListPresenterType

/**
 * 获取 [model] 对应的 cache 实例
 */
fun getCacheItem(model: IChannelModel, @CacheType cacheType: Int = 0): AbsNewItemCache {
    // This goes through createNewsCache, unlike getCacheItemOrNull, which uses getCache and may
    // return null.
    return NewsCacheManager.getInstance().createNewsCache(
        model,
        model.channelType,
        resolveCacheType(model, cacheType)
    )
}

fun getCacheItemOrNull(model: IChannelModel, @CacheType cacheType: Int = 0): AbsNewItemCache? {
    return NewsCacheManager.getInstance().getCache(
        model,
        model.channelType,
        resolveCacheType(model, cacheType)
    )
}

/**
 * 配置 [model] 对应的 cache 实例
 */
fun setCacheItem(model: IChannelModel?, cache: AbsNewItemCache) {
    // Key 97 must match getCacheItemFromExtra, and a null model stores nothing.
    model?.setExtraData(97, cache)
}

fun hasCacheItem(model: IChannelModel, @CacheType cacheType: Int): Boolean {
    val cache = getCacheItemOrNull(model, cacheType)
    // The answer comes from ChannelRefreshHelper.checkResetOnInit, which may also receive a null
    // cache.
    return ChannelRefreshHelper.checkResetOnInit(model, cache)
}

/**
 * channelShowType 和 cacheType 的映射
 *
 * @see ChannelInfoUtils.getCacheTypeFromInfo
 */
@CacheType
fun resolveCacheType(
    model: IChannelModel?,
    @CacheType defaultCacheType: Int
): Int {
    if (model == null) return defaultCacheType
    // 优先以接口为准
    val cacheTypeFromInfo = ChannelInfoUtils.getCacheTypeFromInfo(model.channelInfo)
    // Any value from info of 0 or more wins, whereas resolvePresenterType requires more than 0.
    if (cacheTypeFromInfo != null && cacheTypeFromInfo > -1) return cacheTypeFromInfo

    // For example, channelShowType 150 maps to 43 here; unlisted show types keep defaultCacheType.
    val cacheType = when (model.channelShowType) {
        150 -> 43

        152 -> 44

        190 -> 100

        403 -> 72

        400 -> 60

        401 -> 67

        else -> defaultCacheType
    }

    val default = model.getInt30(cacheType)

    val resolver = Services.get(ChannelCacheResolver::class.java)

    // Without a registered ChannelCacheResolver, the getInt30 result is returned unchanged.
    return resolver?.resolveCacheType(model, default) ?: default
}

/**
 * 解析 channel 支持的 [ListPresenterType]
 */
@ListPresenterType
fun resolvePresenterType(
    model: IChannelModel?,
    @ListPresenterType defaultType: Int
): Int {
    if (model == null) return defaultType

    val presenterType = ChannelInfoUtils.getPresenterTypeFromInfo(model.channelInfo)
    if (presenterType != null && presenterType > 0) return presenterType

    val viewType = when (model.channelShowType) {
        150 -> 3

        152 -> 2

        else -> defaultType
    }

    return model.getInt32(viewType)
}

fun getCacheItemFromExtra(model: IChannelModel?): AbsNewItemCache? {
    return model.getChannelExtra(97, AbsNewItemCache::class.java)
}
