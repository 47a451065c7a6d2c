/*
 * Checks whether an item is in the list, refreshes from nullable RssId arrays and item lists, and
 * reports whether more remain.
 */
package com.tencent.news.biz.weibo.api

import com.tencent.news.model.pojo.Item
import com.tencent.news.qnrouter.annotation.Api
import com.tencent.news.ui.cp.model.RssId

@Api
interface WeiboListController {
    fun isItemInList(item: Item?): Boolean

    fun refreshItems(rssIds: Array<RssId>?, items: List<Item?>?)

    fun hasMore(): Boolean
}
