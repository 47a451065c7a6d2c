/*
 * Declares a single refresh call, marked @Api.
 */
package com.tencent.news.biz.weibo.api

import com.tencent.news.qnrouter.annotation.Api

@Api
interface WeiboRefresher {
    fun refresh()
}
