/*
 * Contract with one no-argument callback, onRefresh, for refresh notifications.
 */
package com.tencent.news.channel

import com.tencent.news.qnrouter.annotation.Api

@Api
interface ChannelRefreshListener {
    fun onRefresh()
}
