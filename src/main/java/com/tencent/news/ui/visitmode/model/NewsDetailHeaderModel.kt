/*
 * Wraps an item, its fetched simple news detail and an optional channel id as a DetailModel,
 * exposing the detail and channel through the interface's properties.
 */
package com.tencent.news.ui.visitmode.model

import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.SimpleNewsDetail
import com.tencent.news.module.webdetails.PageTimer
import com.tencent.news.newsdetail.view.DetailModel

data class NewsDetailHeaderModel(
    override val item: Item,
    private val simpleNewsDetail: SimpleNewsDetail,
    private val channelId: String?,
) : DetailModel {
    override val newsChannel: String? get() = channelId
    override val simpleNews: SimpleNewsDetail get() = simpleNewsDetail

    /**
     * A new PageTimer is built on every call, so no timing state carries over between calls.
     */
    override fun getDetailTraceInfo(): PageTimer = PageTimer()

    /**
     * Null detail text becomes an empty string.
     */
    override val text: String get() = simpleNewsDetail.text ?: ""
}
