/*
 * Applies a highlight to a nullable Item and returns nothing.
 */
package com.tencent.news.biz.weibo.api

import com.tencent.news.model.pojo.Item
import com.tencent.news.qnrouter.annotation.Api

@Api
interface WeiboItemHighlighter {
    fun highlight(item: Item?)
}
