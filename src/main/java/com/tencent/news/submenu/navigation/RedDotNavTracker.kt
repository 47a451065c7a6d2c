/*
 * Drives a refresh-tip red dot for config 36 from RxBus events once register runs. An
 * EmptyStateHolder event stamps the time in seconds. The next EmptyLoaderHolder event measures the
 * time since then and may show the news_news_top count as a badge. A news_news_top list request
 * with position 0 or 2 clears the dot and the stamp.
 */
package com.tencent.news.submenu.navigation

import com.tencent.news.framework.entry.DefaultStateObserver
import com.tencent.news.news.list.api.JumpApi
import com.tencent.news.news.list.api.PositionedChannel
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.rx.RxBus
import com.tencent.news.ui.EmptyLoaderHolder
import com.tencent.news.ui.EmptyStateHolder
import com.tencent.news.ui.my.msg.view.RedDotLockPriority
import com.tencent.news.utils.platform.DeviceInfo2
import com.tencent.news.utils.remotevalue.ClientExpHelper

/**
 *  1. 监听应用切到后台，记录进入后台时间 backgroundTime。
 *  2. 监听应用切回前台，计算在后台的停留时长 period = 当前时间 - backgroundTime。
 *  3. 判断开关是否打开，period 是否在配置的区间内，红点数量是否 > 0。
 *  4. 符合条件，则刷新红点，以体现红点刷新提示效果。
 *  5. news_news_top 频道请求列表时，清除红点。
 *
 */
class RedDotNavTracker {

    /**
     * 进入后台时间
     */
    private var backgroundTime = -1L

    /**
     * 注册事件监听
     */
    fun register() {
        val bus = RxBus.getDefault()
        bus.toObservable(PositionedChannel::class.java).subscribe { onListRequest(it) }
        bus.toObservable(EmptyStateHolder::class.java).subscribe { recordBackgroundTime() }
        bus.toObservable(EmptyLoaderHolder::class.java).subscribe { onAppForeground() }
    }

    /**
     * 记录一次 onListRequest 调用
     */
    private fun onListRequest(channel: PositionedChannel) {
        // The event's position carries the list's query type (AbsNewsCache publishes queryState).
        log("onListRequest, channel:${channel.channelId}, queryType:${channel.position}")
        if ("news_news_top" == channel.channelId && (2 == channel.position || 0 == channel.position)) {
            // Reset so that a foreground event without a fresh background stamp shows no dot.
            backgroundTime = -1L
            val stateObserver = Services.get(DefaultStateObserver::class.java)
            stateObserver?.setConfigRedDot(36, false, RedDotLockPriority.LIST_REFRESH_TIP)
            stateObserver?.let {
                it.onConfigChanged(36)
            }
        }
    }

    /**
     * 记录应用切换到后台时间
     */
    private fun recordBackgroundTime() {
        backgroundTime = DeviceInfo2.getCurrentTimeSeconds()
    }

    /**
     * 应用切換到前台
     */
    private fun onAppForeground() {
        log("onAppForeground")
        // -1 means no stamp, either because the app never went to the background or because the
        // stamp was already used.
        if (-1L == backgroundTime) {
            //没有记录进入后台时间
            return
        }

        //计算在后台的停留时长
        val period: Long = DeviceInfo2.getCurrentTimeSeconds() - backgroundTime
        Services.instance()
        // A missing JumpApi service gives 0, which fails the > 0 check below.
        val smartLikeNumber = Services.get(JumpApi::class.java)?.getTabIndex("news_news_top") ?: 0
        log("onAppForeground, period:${period}, redDotNum: ${smartLikeNumber}")
        // Example: backgrounded at 1000 s and foregrounded at 1300 s gives a period of 300. The
        // dot shows only if min ≤ 300 ≤ max, with both bounds inclusive.
        if (ClientExpHelper.isChannelRefreshTipSwitchRedDot() &&
            period >= ClientExpHelper.getStayBackgroundTimeMin() &&
            period <= ClientExpHelper.getStayBackgroundTimeMax() &&
            smartLikeNumber > 0){
            Services.instance()
            val stateObserver = Services.get(DefaultStateObserver::class.java)
            stateObserver?.let {
                // Clear, set the badge, then show again, so the dot refreshes even when it was
                // already visible.
                it.setConfigRedDot(36, false, RedDotLockPriority.LIST_REFRESH_TIP)
                it.setConfigBadge(36, smartLikeNumber, false)
                it.setConfigRedDot(36, true, RedDotLockPriority.LIST_REFRESH_TIP)
            }
        }
        // Reset on every foreground, whether or not the dot was shown, so each stamp is used at
        // most once.
        backgroundTime = -1L
    }

    private fun log(event: String) {
    }
}
