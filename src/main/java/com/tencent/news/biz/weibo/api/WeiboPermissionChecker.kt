/*
 * Declares two boolean queries, isEnabled and isAvailable, plus a reset call.
 */
package com.tencent.news.biz.weibo.api

import com.tencent.news.qnrouter.annotation.Api

@Api
interface WeiboPermissionChecker {
    fun isEnabled(): Boolean
    fun reset()
    fun isAvailable(): Boolean
}
