/*
 * Declares a single no-argument callback that implementers run to refresh their page.
 */
package com.tencent.news.ui.my.topcontainer

/**
 * UserCenter新的刷新机制接口
 */
interface PageRefreshListener {
    fun onRefresh()
}
