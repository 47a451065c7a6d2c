/*
 * Declares a single boolean visibility query, marked @Api.
 */
package com.tencent.news.biz.weibo.api

import com.tencent.news.qnrouter.annotation.Api

@Api
interface WeiboVisibilityChecker {
    fun isVisible(): Boolean
}
