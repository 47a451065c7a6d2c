/*
 * Pair of init and release calls, marked with the router's Api annotation.
 */
package com.tencent.news.channelbar

import com.tencent.news.qnrouter.annotation.Api

@Api
interface ChannelBarLifecycle {
    fun init()
    fun release()
}
