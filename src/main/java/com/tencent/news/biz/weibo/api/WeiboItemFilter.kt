/*
 * Tests whether a nullable Item is filtered and exposes a read-only integer filterCount.
 */
package com.tencent.news.biz.weibo.api

import com.tencent.news.model.pojo.Item
import com.tencent.news.qnrouter.annotation.Api

@Api
interface WeiboItemFilter {
    fun isFilteredItem(item: Item?): Boolean

    val filterCount: Int
}
