/*
 * Declares a single refreshData call, with no annotation.
 */
package com.tencent.news.biz.weibo.api

interface WeiboRefreshable {
    fun refreshData()
}
