package com.tencent.news.news.list.api

import com.tencent.news.model.pojo.ICalLineItemsProvider
import com.tencent.news.qnrouter.annotation.Api
import com.tencent.renews.network.base.command.ExtraTaggable

/**
 * 找频道指定地方下面的新闻列表
 */
@Api
interface CalLineItemsApi {

    /**
     * 查询
     */
    fun loadCalLineItems(lineInfo: ICalLineItemsProvider, callback: ExtraTaggable?)
}
