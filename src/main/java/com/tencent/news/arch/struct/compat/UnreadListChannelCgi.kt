/*
 * Supplies the request behaviour for a struct channel. The cache key is the channel's name, or a
 * fixed default when there is none, and no extra request parameters are added. The JSON response
 * is parsed as load-more items and assembled into a StructPageWidget.
 */
package com.tencent.news.arch.struct.compat

import androidx.annotation.WorkerThread
import com.tencent.news.api.ItemsProcessor
import com.tencent.news.arch.struct.StructChannelCgi
import com.tencent.news.arch.struct.StructRequestProvider
import com.tencent.news.arch.struct.widget.StructPageWidget
import com.tencent.news.cache.item.getChannelNameOrDefault
import com.tencent.news.core.page.model.PageWidgetBuilder
import com.tencent.news.list.protocol.IChannelModel
import com.tencent.news.qnchannel.api.channelInfo
import com.tencent.renews.network.base.command.TNRequestBuilder

@StructChannelCgi(0)
class UnreadListChannelCgi : StructRequestProvider {
    override fun buildCacheKey(page: Int, channelModel: IChannelModel): String {
        return channelModel.getChannelNameOrDefault("getQQNewsUnreadList")
    }

    @WorkerThread
    override fun requestPage(
        page: Int,
        channelModel: IChannelModel,
        request: TNRequestBuilder<*>,
        json: String
    ): StructPageWidget {
        // parser json
        val itemsByLoadMore = ItemsProcessor.parseLoadMoreJson(json, channelModel.getChannelKey())

        // The widget is created empty and filled in place by buildPage from the channel info and
        // the parsed items, then returned. The page argument is not used here, so every page is
        // parsed and built the same way.
        return StructPageWidget().also {
            PageWidgetBuilder.buildPage(
                it,
                channelModel.channelInfo,
                itemsByLoadMore
            )
        }
    }

    /**
     * Returning null means this provider adds no request parameters of its own for any page.
     */
    override fun buildRequestParams(page: Int, channelModel: IChannelModel): Map<String, String>? {
        return null
    }
}
