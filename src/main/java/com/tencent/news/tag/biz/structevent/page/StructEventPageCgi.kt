/*
 * Supplies request details for the article type 116 struct page: a fixed query type, plus the same
 * key and URL path for every item. Parameters are built from the item, and requestPage and
 * needsStructPage just forward to the interface defaults.
 */
package com.tencent.news.tag.biz.structevent.page

import androidx.annotation.WorkerThread
import com.tencent.news.arch.struct.StructItemProvider
import com.tencent.news.arch.struct.StructPageCgi
import com.tencent.news.core.list.model.ListRequestForward
import com.tencent.news.core.page.model.StructPageWidget
import com.tencent.news.list.protocol.IChannelModel
import com.tencent.news.model.pojo.Item
import com.tencent.renews.network.base.command.TNRequestBuilder

@StructPageCgi("116")
class StructEventPageCgi : StructItemProvider {
    override fun getQueryType(): Int = 79

    override fun getItemKey(item: Item): String = "gw/page/event_detail"

    override fun getItemUrl(item: Item): String = "gw/page/v2/event_detail"

    override fun buildRequestParams(type: Int, item: Item): Map<String, String> {
        // Only request type 2 gets parameters, and any other type sends an empty map.
        if (type != 2) return emptyMap()
        // Falls back to item.id when the hot event's cmsId is null, empty or blank.
        val id = item.hotEvent?.cmsId?.takeIf { it.isNotBlank() } ?: item.id
        // scene stays empty unless the isEventChannel extra data is the Boolean true. For example,
        // a String "true" still yields an empty scene.
        val scene = if (item.getExtraData("isEventChannel") as? Boolean == true) "event_channel" else ""
        return mapOf("eventId" to id, "scene" to scene)
    }

    @WorkerThread
    override fun requestPage(
        @ListRequestForward type: Int,
        channelModel: IChannelModel,
        item: Item?,
        request: TNRequestBuilder<*>,
        key: String
    ): StructPageWidget? = super.requestPage(type, channelModel, item, request, key)

    override fun needsStructPage(item: Item): Boolean {
        return super.needsStructPage(item)
    }
}
