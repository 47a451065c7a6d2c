/*
 * Pairs a canBind test on an Item with bindDetail, which receives that item and its
 * SimpleNewsDetail.
 */
package com.tencent.news.biz.weibo.api

import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.SimpleNewsDetail
import com.tencent.news.qnrouter.annotation.Api

@Api
interface WeiboDetailBinder {
    fun canBind(item: Item): Boolean

    fun bindDetail(item: Item, detail: SimpleNewsDetail)
}
