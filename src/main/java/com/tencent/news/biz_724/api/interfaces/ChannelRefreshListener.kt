/*
 * Listener notified when a channel refresh is triggered and when filter counts change.
 */
package com.tencent.news.biz_724.api.interfaces

/**
 * @description 频道刷新接口
 */
interface ChannelRefreshListener {
    fun onTriggerChannelRefresh()

    fun onFilterCountRefresh()
}
