/*
 * Declares a single no-argument onDestroy callback, marked @Api.
 */
package com.tencent.news.biz.weibo.api

import com.tencent.news.qnrouter.annotation.Api

@Api
interface WeiboLifecycle {
    fun onDestroy()
}
