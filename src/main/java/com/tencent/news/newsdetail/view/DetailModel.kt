/*
 * Data a detail item is bound to. Implementers must supply the item, news detail, text and trace
 * timer. The operation handler defaults to null and web collapse to false.
 */
package com.tencent.news.newsdetail.view

import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.SimpleNewsDetail
import com.tencent.news.module.webdetails.PageTimer
import com.tencent.news.newsdetail.render.content.nativ.api.NativeFloatCardOperationHandler

interface DetailModel {
    val detailOperateHandler: NativeFloatCardOperationHandler?
        get() {
            return null
        }

    val item: Item

    val newsChannel: String?

    val simpleNews: SimpleNewsDetail

    val text: String

    fun getDetailTraceInfo(): PageTimer

    fun canWebCollapse(): Boolean {
        return false
    }
}
