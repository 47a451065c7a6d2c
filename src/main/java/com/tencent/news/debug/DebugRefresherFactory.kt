/*
 * Router API for building debug refreshers bound to a vertical pager or a player host; either
 * builder may return null.
 */
package com.tencent.news.debug

import com.tencent.news.kkvideo.playlogic.PlayerHost
import com.tencent.news.qnrouter.annotation.Api
import com.tencent.news.widget.verticalviewpager.VerticalViewPager

@Api
interface DebugRefresherFactory {
    fun createVerticalRefresher(pager: VerticalViewPager): DebugRefresher?
    fun createPlayRefresher(playerHost: PlayerHost): DebugRefresher?
}
