/*
 * Lets pull-header code reach the host's tips bar and top status area, and get a tips helper bound
 * to a given bar and channel.
 */
package com.tencent.news.ui.view.PullHeader

import com.tencent.news.ui.view.RssGirlView

/** 用于获取下拉刷新所需的[View] */
interface PullHeaderHost {

    /** 下拉刷新提示栏 */
    fun findPullTipsBar(): RssGirlView?

    fun setTopStatus(show: Boolean, isSticky: Boolean)

    fun setTopStatusHold(text: String?)

    fun getPullTipsHelper(self: RssGirlView, currentChannel: String?): PullTipsHelper
}
