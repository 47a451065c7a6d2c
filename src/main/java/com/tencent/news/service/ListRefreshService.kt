/*
 * Implements CalLineItemsApi for the router by handing title line counting to ListItemHelper2, but
 * only when an extra tag is supplied.
 */
package com.tencent.news.service

import com.tencent.news.framework.list.ListItemHelper2
import com.tencent.news.model.pojo.ICalLineItemsProvider
import com.tencent.news.news.list.api.CalLineItemsApi
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.renews.network.base.command.ExtraTaggable

/**
 * 新闻列表行数计算服务
 * 调用 ListItemHelper2.calculateTitleLineCount
 */
@Service(service = CalLineItemsApi::class)
class ListRefreshService : CalLineItemsApi {

    override fun loadCalLineItems(data: ICalLineItemsProvider, extraTag: ExtraTaggable?) {
        // A null extraTag ends the call with nothing computed. After this line the tag is non-null
        // for the helper.
        extraTag ?: return
        ListItemHelper2.calculateTitleLineCount(data, extraTag)
    }
}
