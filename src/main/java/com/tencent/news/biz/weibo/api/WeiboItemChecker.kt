/*
 * Declares three boolean tests on a nullable Item: video, hot and top.
 */
package com.tencent.news.biz.weibo.api

import com.tencent.news.model.pojo.Item
import com.tencent.news.qnrouter.annotation.Api

@Api
interface WeiboItemChecker {
    fun isVideoItem(item: Item?): Boolean
    fun isHotItem(item: Item?): Boolean
    fun isTopItem(item: Item?): Boolean
}
