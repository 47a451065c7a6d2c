/*
 * Narrow contract that channel bar components use to reach the bar's services, a copy of its data
 * list, its configuration and its indicator controls.
 */
package com.tencent.news.channelbar

import com.tencent.news.channelbar.config.ChannelBarConfig

interface ChannelBarHost {
    fun <T> getService(clazz: Class<T>): T?
    fun updateIndicatorColor(ratio: Float)
    fun cloneDataList(): List<ChannelItem>?
    fun forceHideIndicator(isHide: Boolean)
    fun getChannelBarConfig(): ChannelBarConfig
}
