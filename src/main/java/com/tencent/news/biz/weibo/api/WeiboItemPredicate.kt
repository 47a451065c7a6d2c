/*
 * Declares one boolean match test over a nullable Item.
 */
package com.tencent.news.biz.weibo.api

import com.tencent.news.model.pojo.Item
import com.tencent.news.qnrouter.annotation.Api

@Api
interface WeiboItemPredicate {
    fun matches(item: Item?): Boolean
}
