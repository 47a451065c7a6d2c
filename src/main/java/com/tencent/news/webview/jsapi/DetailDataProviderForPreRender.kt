/*
 * Adapts a detail and item, either of which may be null, to DetailModel for pre-rendering,
 * replacing nulls with new empty objects or empty strings.
 */
package com.tencent.news.webview.jsapi

import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.SimpleNewsDetail
import com.tencent.news.module.webdetails.PageTimer
import com.tencent.news.newsdetail.view.DetailModel

class DetailDataProviderForPreRender(
    val simpleNewsDetail: SimpleNewsDetail?,
    private val _item: Item?
) : DetailModel {
    /**
     * While the detail is null, each read builds a fresh SimpleNewsDetail, so two reads return
     * different instances.
     */
    override val simpleNews: SimpleNewsDetail
        get() = simpleNewsDetail ?: SimpleNewsDetail()

    override val item: Item
        get() = _item ?: Item()

    override val newsChannel: String?
        get() = ""

    fun getSchemeFrom(): String {
        return ""
    }

    override fun getDetailTraceInfo(): PageTimer {
        return PageTimer()
    }

    override val text: String
        get() = simpleNewsDetail?.text ?: ""
}
