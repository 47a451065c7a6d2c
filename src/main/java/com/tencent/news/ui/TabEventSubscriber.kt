/*
 * Implements TabLoader by waiting on RxBus events. Each wait method subscribes through
 * subscribeEvent to one event class and calls the given OnLoadDone when the first event of that
 * class arrives. Readiness checks are synchronous instead: isTabLoaded is fixed at true, and
 * isTabReady reads the isReady flag of the default channel entry.
 */
package com.tencent.news.ui

import com.tencent.news.channel.event.ChannelEvent
import com.tencent.news.channel.event.ChannelStateEvent
import com.tencent.news.channel.manager.ChannelEntryHolder
import com.tencent.news.rx.RxBus
import com.tencent.news.submenu.ChannelDataHelper
import com.tencent.news.submenu.event.SubmenuEvent
import com.tencent.news.submenu.navigation.TabConfigHolder
import rx.Subscription

internal open class TabEventSubscriber : TabLoader {

    companion object {
        /**
         * 转发消息到OnLoadDone
         * @param loadDone 等待结果的loadDone对象
         * @param event 接收的事件
         */
        @JvmStatic
        fun forwardEvent(loadDone: OnLoadDone, event: Any?) {
            // The event payload is ignored, so OnLoadDone learns only that an event arrived and
            // nothing of its content.
            loadDone.onDone()
        }
    }

    /**
     * 等待全部加载完成
     */
    override fun waitForLoadAll(loadDone: OnLoadDone) {
        // The returned Subscription is dropped here, so a caller cannot cancel this wait once it
        // has started.
        subscribeEvent(loadDone, ChannelEvent::class.java)
    }

    /**
     * 此次启动时 tab 是否加载完毕
     */
    override fun isTabLoaded() = true

    /**
     * tab 是否已经加载完毕
     */
    override fun isTabReady() = isChannelReady()

    /**
     * 等待 tab 数据更新
     */
    override fun waitUntilTabUpdated(loadDone: OnLoadDone): Subscription {
        // Unlike the other waits, this one returns the Subscription, so the caller can unsubscribe
        // before a TabConfigHolder event arrives.
        return subscribeEvent(loadDone, TabConfigHolder::class.java)
    }

    /**
     * 等待 Rss 加载完成
     */
    override fun waitForRssLoad(loadDone: OnLoadDone) {
        subscribeEvent(loadDone, ChannelStateEvent::class.java)
    }

    /**
     * 等待导航频道加载完成
     */
    override fun waitForNavLoad(loadDone: OnLoadDone) {
        ChannelDataHelper.logEvent("Tab/Main", "导航tab 数据尚未初始化完毕，等待...")
        // The log line is written on every call, before subscribing, whether or not an event is
        // already pending.
        subscribeEvent(loadDone, SubmenuEvent::class.java)
    }

    /**
     * 频道是否加载完毕
     */
    fun isChannelReady(): Boolean {
        return ChannelEntryHolder.getDefaultEntry().isReady
    }

    /**
     * 订阅默认的 RxBus 类型
     *
     * @param loadDone 加载完成的状态器
     * @param type     订阅事件类型
     * @param <T>      事件类型实际类型
     * @return 订阅对象
     */
    fun <T> subscribeEvent(loadDone: OnLoadDone, type: Class<T>): Subscription {
        // take(1) completes the stream after the first emission, so onDone runs at most once per
        // subscribeEvent call.
        return RxBus.getDefault().toObservableWithSticky(type)
            .take(1)
            .subscribe { event ->
                // 只接收一次, 结束后自动取消订阅
                forwardEvent(loadDone, event)
            }
    }
}
