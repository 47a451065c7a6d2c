/*
 * Supplies the structured-page request and response handling for items whose tag info marks a
 * column detail page. Before the request, buildRequestParams picks the target id from the pay
 * configuration or the tag and adds list paging fields for channel 2. On the response, requestPage
 * hands off to buildPageWidget, which fills a widget from the raw JSON. It then pushes the
 * server's paid flag into the ColumnPayApi cache and logs the exchange.
 */
package com.tencent.news.tag.biz.column.page

import android.annotation.SuppressLint
import com.tencent.news.arch.struct.StructItemProvider
import com.tencent.news.arch.struct.StructPageCgi
import com.tencent.news.core.page.biz.column.ColumnDetailPage
import com.tencent.news.core.page.model.StructPageWidget
import com.tencent.news.helper.ColumnLogReporter
import com.tencent.news.list.protocol.IChannelModel
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.tag.isColumnDetail
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.vip.api.interfaces.ColumnPayApi
import com.tencent.news.tag.biz.column.helper.ColumnPayConfig
import com.tencent.renews.network.base.command.TNRequestBuilder

@StructPageCgi("user_matcher")
class ColumnDetailPageCgi : StructItemProvider {
    override fun needsStructPage(item: Item) = item.getTagInfoItem().isColumnDetail()

    override fun getItemKey(item: Item): String = ColumnDetailPage.getPayDetailUrl()

    override fun getItemUrl(item: Item): String = ColumnDetailPage.url

    override fun buildRequestParams(channel: Int, item: Item): MutableMap<String, String> {
        val params = LinkedHashMap<String, String>()
        // Article pay takes precedence over video pay: if both are enabled, the article product id
        // is sent. With neither enabled, the tag id is used, or an empty string when the tag info
        // or its id is null.
        val target = when {
            ColumnPayConfig.isArticlePayEnabled() -> ColumnPayConfig.getArticleProductId()
            ColumnPayConfig.isVideoPayEnabled() -> ColumnPayConfig.getVideoProductId()
            else -> item.getTagInfoItem()?.id ?: ""
        }
        params["target_id"] = target

        // Only channel 2 adds the list paging context and forward=2; any other channel sends just
        // target_id. The LinkedHashMap keeps the keys in insertion order.
        if (channel == 2) {
            params["list_page_param"] = item.contextInfo.listPageParam
            params["forward"] = "2"
        }

        return params
    }

    override fun requestPage(
        channel: Int,
        channelModel: IChannelModel,
        item: Item?,
        builder: TNRequestBuilder<*>,
        originJson: String
    ): StructPageWidget = buildPageWidget(channel, channelModel, item, builder, originJson)

    @SuppressLint("DataClassLint")
    fun buildPageWidget(
        channel: Int,
        channelModel: IChannelModel,
        item: Item?,
        builder: TNRequestBuilder<*>,
        originJson: String
    ): com.tencent.news.arch.struct.widget.StructPageWidget {
        return com.tencent.news.arch.struct.widget.StructPageWidget().also {
            // buildPage has to run first, because the next line reads it.data; null data is
            // treated as not paid.
            with(ColumnDetailPage) { it.buildPage(channel, originJson) }
            syncVipState(item, it.data?.isColumnPay == true)
        }.also {
            ColumnLogReporter.reportColumnLog("ColumnDetailPageCgi", "originJson= $originJson")
        }
    }

    /**
     * 把专栏页 Item 信息同步到 VIP 模块（缓存）
     */
    fun syncVipState(item: Item?, isVip: Boolean) {
        // Returns without logging when there is no tag id or no ColumnPayApi implementation is
        // registered.
        val columnId = item?.getTagInfoItem()?.tagId ?: return
        val columnPayApi = Services.get(ColumnPayApi::class.java, "_default_impl_", null) ?: return
        val isCacheVip = columnPayApi.isColumnItem(item)
        // The cache is only ever unlocked here, when the server reports paid and the cache does
        // not yet know it. A server value of false never relocks a cached column.
        if (isVip && !isCacheVip) {
            columnPayApi.unlockColumn(columnId)
        }
        ColumnLogReporter.reportColumnLog("ColumnDetailPageCgi", "cache isExistVip=$isCacheVip , server: isColumnPay=$isVip")
    }

    companion object
}
