/*
 * Declares the routed API for a hot list's channel ids, reset and show/hide callbacks.
 */
package com.tencent.news.hot.service

import com.tencent.news.qnrouter.annotation.Api

@Api
interface HotListLifecycle {
    fun setChannelIds(channelIds: ArrayList<String>)
    fun reset()
    fun onListShow()
    fun onListHide()
}
