/*
 * Supplies the parameters, JSON parsing and cache settings for a detail page's related-news feed,
 * registered as a structured channel request provider. The response JSON is parsed into a related
 * module, and that module is built into a page widget for the model's channel info.
 */
package com.tencent.news.module.webdetails.webpage.datamanager

import androidx.annotation.WorkerThread
import com.tencent.news.arch.struct.StructChannelCgi
import com.tencent.news.arch.struct.StructRequestProvider
import com.tencent.news.arch.struct.widget.StructPageWidget
import com.tencent.news.core.page.model.PageWidgetBuilder
import com.tencent.news.list.protocol.IChannelModel
import com.tencent.news.model.pojo.NewsDetailRelateModule
import com.tencent.news.qnchannel.api.channelInfo
import com.tencent.news.utils.GsonUtils
import com.tencent.renews.network.base.command.TNRequestBuilder

@StructChannelCgi(66)
class NewsDetailRelateCgi : StructRequestProvider {

    override fun buildRequestParams(type: Int, model: IChannelModel): Map<String, String> {
        // Every request sends this one fixed parameter, whatever the type or model.
        return mapOf("feed_mode" to "1")
    }

    @WorkerThread
    override fun requestPage(
        type: Int,
        model: IChannelModel,
        request: TNRequestBuilder<*>,
        json: String
    ): StructPageWidget {
        val module = GsonUtils.fromJson(json, NewsDetailRelateModule::class.java)
        return StructPageWidget().apply {
            PageWidgetBuilder.buildPage(this, model.channelInfo, module)
        }
    }

    /**
     * The key ignores both arguments, so all these requests share one cache entry.
     */
    override fun buildCacheKey(type: Int, model: IChannelModel) = "getNewsRelateModule"

    override fun getCacheType(model: IChannelModel) = 113
}
