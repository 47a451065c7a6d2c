/*
 * Keeps a news item cache attached to a channel model under the "CHANNEL_EXTRA_CACHE" extra, and
 * reads the source channel from a bundle or the hosting activity's intent. restoreCache looks up
 * the cache named by the intent's "cache_key" extra, binds it, then removes the key so a later
 * call does not bind it again. With no key it clears the channel's cache instead. clearCache
 * removes every cache registered under the bound cache's channel key, then unbinds it.
 */
package com.tencent.news.live.utils

import android.app.Activity
import android.content.Context
import android.os.Bundle
import com.tencent.news.cache.item.AbsNewItemCache
import com.tencent.news.cache.item.NewsCacheManager
import com.tencent.news.channel.model.ChannelInfo
import com.tencent.news.list.protocol.IChannelModel
import com.tencent.news.video.log.VideoLog

/*
 * 各种缓存取值
 */

fun bindCache(channelModel: IChannelModel?, newsCache: AbsNewItemCache?) {
    channelModel?.setExtraData("CHANNEL_EXTRA_CACHE", newsCache)
}

/**
 * 恢复缓存
 * 从上一页面或者外面传入对应的key
 */
fun restoreCache(context: Context?, channelModel: ChannelInfo?) {
    (context as? Activity)?.intent?.run {
        getStringExtra("cache_key")?.also { key ->
            val cacheByKey = NewsCacheManager.getInstance().getCacheByKey(key)
            VideoLog.i(
                "LIVE_VIDEO_DATA_HELPER",
                "tab2取上一页面缓存" + key + "，" + cacheByKey?.itemCount
            )
            bindCache(channelModel, cacheByKey)
            clearCacheKey(context)
        } ?: clearCache(channelModel)
    }
}

fun clearCacheKey(context: Context?) {
    (context as? Activity)?.intent?.removeExtra("cache_key")
}

fun getCache(channelModel: IChannelModel?): AbsNewItemCache? {
    return channelModel?.getExtraData("CHANNEL_EXTRA_CACHE") as? AbsNewItemCache
}

/**
 * 获取资源频道
 */
fun getSourceChannel(context: Context?, bundle: Bundle?): String? {
    // The bundle wins; the intent extra is read only when the bundle is null or lacks the key.
    bundle?.getString("SOURCE_CHANNEL")?.let {
        return it
    }
    (context as? Activity)?.intent?.run {

        return getStringExtra("SOURCE_CHANNEL")
    }
    return null;
}

fun clearSourceChannel(context: Context?) {
    (context as? Activity)?.intent?.run {
        removeExtra("SOURCE_CHANNEL")
    }
}

fun clearCache(channelModel: IChannelModel?) {
    // The key comes from the bound cache, not from channelModel, so nothing is removed when no
    // cache is bound.
    getCache(channelModel)?.channelModel?.channelKey?.also {
        NewsCacheManager.getInstance().removeCachesByChannel(it)
    }
    bindCache(channelModel, null)
}
