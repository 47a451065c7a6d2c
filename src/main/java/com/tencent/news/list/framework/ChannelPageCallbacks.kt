/*
 * Callbacks for channel page selection, current item lookup and global video player binding.
 */
package com.tencent.news.list.framework

/**
 * 给频道页面提供回调
 */
interface ChannelPageCallbacks {
    fun onPageSelected(channel: Any?, listInex: Int)
    fun getCurrentItem(): Int
    fun bindGlobalVideoPlayer(container: Any?)
}
