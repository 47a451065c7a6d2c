/*
 * Same shape as WeiboListFactory: a no-argument create that returns a ListPageHost.
 */
package com.tencent.news.biz.weibo.api

import com.tencent.news.list.framework.ListPageHost
import com.tencent.news.qnrouter.annotation.Api

@Api
interface WeiboPageListFactory {
    fun create(): ListPageHost
}
