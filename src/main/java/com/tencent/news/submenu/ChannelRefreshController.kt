/*
 * Tracks refresh state for the top-news channel in process-wide atomic flags and links two RxBus
 * streams: list position events reset the state, and channel entry events publish a RefreshEvent
 * while isActive holds. subscribeEvents must run before either handler can fire. Every check goes
 * through isTopNewsChannel, so with the remote experiment value at 0 or below nothing happens.
 */
package com.tencent.news.submenu

import com.tencent.news.news.list.api.ChannelEntry
import com.tencent.news.news.list.api.PositionedChannel
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.rx.RxBus
import com.tencent.news.submenu.navigation.NavigationApi
import com.tencent.news.utils.remotevalue.ClientExpHelper
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

/**
 * 要闻频道列表刷新状态控制器
 *
 * - 列表事件 type 为 2 或 0 时调用 [resetState]，并标记 needsRefresh、清除 isActive
 * - isActive 为 true 时，要闻频道的 [ChannelEntry] 事件会发布 [RefreshEvent]
 */
object ChannelRefreshController {
    private const val NORMAL_CHANNEL_ID = "normal_channels"

    @JvmField
    var changeCount = AtomicInteger(0)

    @JvmField
    var needsRefresh = AtomicBoolean(false)

    @JvmField
    var isActive = AtomicBoolean(false)

    @JvmStatic
    fun isNormalChannelActive(channelId: String): Boolean {
        // True only when three things hold at once: the given id is "normal_channels", isActive is
        // set, and the navigation's current channel (not the given one) is top news.
        return NORMAL_CHANNEL_ID == channelId &&
            isActive.get() && isTopNewsChannel(currentChannelId)
    }

    /** 仅要闻频道且远程实验值大于 0 时成立 */
    fun isTopNewsChannel(channelId: String): Boolean {
        return "news_news_top" == channelId && ClientExpHelper.getShowRefreshBtnNum() > 0
    }

    /** 导航服务给出的当前频道 id，取不到时为空串 */
    val currentChannelId: String
        get() = Services.get(NavigationApi::class.java)?.currentChannel ?: ""

    fun subscribeEvents() {
        // Each call adds two subscriptions that are not disposed here, so calling it twice handles
        // every event twice.
        RxBus.getInstance().toObservable(PositionedChannel::class.java).subscribe { event ->
            handleListEvent(event)
        }
        RxBus.getInstance().toObservable(ChannelEntry::class.java).subscribe { event ->
            handleRefreshEvent(event)
        }
    }

    private fun handleListEvent(event: PositionedChannel) {
        if (isTopNewsChannel(event.channelId)) {
            val atRefreshPos = event.position == 2
            val atTop = event.position == 0
            if (atRefreshPos || atTop) {
                // resetState clears needsRefresh, so setting it to true has to come after; for
                // example, top news at position 2 ends with changeCount 0, needsRefresh true and
                // isActive false, while position 1 changes nothing.
                resetState()
                needsRefresh.set(true)
                isActive.set(false)
            }
        }
    }

    private fun handleRefreshEvent(event: ChannelEntry) {
        if (isActive.get() && isTopNewsChannel(event.channelId)) {
            RxBus.getInstance().publish(RefreshEvent())
        }
    }

    fun resetState() {
        changeCount.set(0)
        needsRefresh.set(false)
    }

    /** 要闻频道处于激活状态时发布的刷新事件。 */
    class RefreshEvent
}
