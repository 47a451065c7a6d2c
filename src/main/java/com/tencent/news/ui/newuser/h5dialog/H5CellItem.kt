/*
 * Builds the locally inserted web-cell Item for a url, flagged as a local fake, non-deletable,
 * uncached item, and asks the default WebCellTypeApi service for its show type.
 */
package com.tencent.news.ui.newuser.h5dialog

import com.tencent.news.model.pojo.Item
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.web.api.WebCellTypeApi

/**
 * 本地插入的webCell的 item格式
 *
 * @param url
 * @return
 */
fun createH5CellItem(url: String): Item? {
    val item = Item()
    item.setId("h5_insert_web_cell")
    item.title = "WebCell"
    item.articletype = "225"
    item.picShowType = 108
    item.setLocalFakeItem(true)
    item.disableDelete = 1
    item.forceNotCached = "1"
    item.htmlUrl = url
    if (!WebCellTypeApi::class.java.isInterface) {
        throw IllegalArgumentException("receiver must be interface")
    }
    // Falls back to show type 0 when no default service is found.
    item.h5CellShowType = Services.get(WebCellTypeApi::class.java, "_default_impl_", null)?.getShowType(url, 1) ?: 0
    return item
}
