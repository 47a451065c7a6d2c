/*
 * Creates a ListPageHost from no arguments.
 */
package com.tencent.news.biz.weibo.api

import com.tencent.news.list.framework.ListPageHost
import com.tencent.news.qnrouter.annotation.Api

@Api
interface WeiboListFactory {
    fun create(): ListPageHost
}
