package com.tencent.news.arch.page

import com.tencent.news.list.framework.logic.ListFrameworkMarker

/**
 * The page operator handler that a channel page hands its sub pages (ChannelPagerAdapter.setPageCountProvider):
 * the extra height, asked each time it is needed, that they leave at their top (the channel page's hanging view).
 */
interface PageCountProvider : ListFrameworkMarker {
    fun getPageCount(): Int
}
