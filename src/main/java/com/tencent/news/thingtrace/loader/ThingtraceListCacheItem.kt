/*
 * A ChannelListCache whose four overrides each only call super with the same arguments, so its
 * behaviour equals ChannelListCache. They are the places to change the thingtrace unread-list key,
 * list result handling, request start handling and request building.
 */
package com.tencent.news.thingtrace.loader

import com.tencent.news.cache.item.ChannelListCache
import com.tencent.news.list.protocol.IChannelModel
import com.tencent.news.model.pojo.Item
import com.tencent.renews.network.base.command.CommandResult
import com.tencent.renews.network.base.command.RequestBehavior
import com.tencent.renews.network.base.command.TNRequest

class ThingtraceListCacheItem(
    pageModel: IChannelModel,
    channelId: String,
    listChannelKey: String,
) : ChannelListCache(pageModel, channelId, listChannelKey) {

    override fun getUnreadListKey(): String = super.getUnreadListKey()

    override fun notifyListResult(
        pageIndex: Int,
        key: String?,
        data: MutableList<out Item>?,
        unreadList: MutableList<out Item>?
    ) {
        super.notifyListResult(pageIndex, key, data, unreadList)
    }

    override fun notifyHttpStart(request: TNRequest<*>?, cachedResult: CommandResult<*>?) {
        super.notifyHttpStart(request, cachedResult)
    }

    /**
     * pageIndex, channelId and listChannelKey reach the base request builder unchanged, so paging
     * works exactly as in ChannelListCache.
     */
    override fun buildNewsRequest(
        pageIndex: Int,
        channelId: String?,
        listChannelKey: String?,
    ): RequestBehavior {
        return super.buildNewsRequest(pageIndex, channelId, listChannelKey)
    }

}
