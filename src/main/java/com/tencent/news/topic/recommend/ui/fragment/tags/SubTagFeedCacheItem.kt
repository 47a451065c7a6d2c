/*
 * Sets up the sub-tag feed list cache. It turns off timeline caching and plain-channel handling
 * and gives a fixed unread-list key. It also resets the channel model's refresh flag before each
 * request is built.
 */
package com.tencent.news.topic.recommend.ui.fragment.tags

import com.tencent.news.cache.item.ChannelListCache
import com.tencent.news.list.protocol.IChannelModel
import com.tencent.news.submenu.QnChannelInfo
import com.tencent.renews.network.base.command.RequestBehavior

/**
 * 子标签 feed 列表缓存
 */
class SubTagFeedCacheItem(
    channelModel: IChannelModel,
    channelKey: String,
    clearAbleKey: String
): ChannelListCache(channelModel, channelKey, clearAbleKey) {

    override fun isTimelineCacheEnabled(): Boolean = false

    override fun isPlainChannelCache(): Boolean {
        return false
    }

    override fun buildNewsRequest(
        requestType: Int,
        lastCacheId: String?,
        channelKey: String?
    ): RequestBehavior {

        // Sets refreshFlag to 0 each time a request is built, but only when the channel model is a
        // QnChannelInfo; the superclass then builds the request.
        val subTagInfo = getChannelModel() as? QnChannelInfo
        subTagInfo?.refreshFlag = 0
        return super.buildNewsRequest(requestType, lastCacheId, channelKey)
    }

    override fun getUnreadListKey(): String = "gw/getSubTagFeedList"

    // 触发请求强刷
    override fun isFocusRefresh() = true

}
