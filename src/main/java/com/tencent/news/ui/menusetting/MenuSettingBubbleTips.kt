/*
 * Shows a bubble on the channel-settings entry icon after a channel change. Each
 * ChannelChangeEvent creates a TipsConflictChecker if none is pending, then starts and schedules
 * it. The checker's action asks anchorProvider for the anchor view and channel key and tries to
 * show the bubble. If a pair is found, the checker is dropped afterwards.
 */
package com.tencent.news.ui.menusetting

import android.view.View

import com.tencent.news.list.framework.lifecycle.PageLifecycle
import com.tencent.news.log.LogFacade
import com.tencent.news.rx.event.ChannelChangeEvent
import com.tencent.news.submenu.widget.TipsConflictChecker
import com.tencent.news.utilshelper.SubscriptionHelper

/**
 * 频道编辑态入口icon气泡tips
 */
class MenuSettingBubbleTips(private val anchorProvider: () -> Pair<View, String>?) : PageLifecycle {

    private val revertChannelListener: SubscriptionHelper by lazy { SubscriptionHelper() }
    /**
     * Non-null only while a check is pending, between an event and a check that found a pair.
     */
    private var conflictChecker: TipsConflictChecker? = null

    override fun onPageCreateView() {
        revertChannelListener.subscribeIfAbsent(ChannelChangeEvent::class.java) {
            LogFacade.i("IntelliChannelTips", "收到RevertChannelEvent")
            // Another event while a check is pending reuses that checker and starts and schedules
            // it again.
            if (conflictChecker == null) {
                // 冲突检查器
                conflictChecker = TipsConflictChecker("频道编辑入口-").apply {
                    // Inside apply, this is the checker, so showMatchingBubble can stop it.
                    action = Runnable { showMatchingBubble(this) }
                }
            }
            conflictChecker?.let {
                it.start()
                it.scheduleCheck()
            }
        }
    }

    /**
     * 满足条件的频道显示气泡
     */
    private fun showMatchingBubble(checker: TipsConflictChecker) {
        val pair = anchorProvider.invoke()
        LogFacade.i("IntelliChannelTips", "找到满足条件的频道，key=${pair?.second}")
        // Returns without stopping the checker, so a later onShow or event can retry.
        if (pair == null) {
            return
        }
        if (pair.first.showMenuSettingBubble(pair.second)) {
            LogFacade.i("IntelliChannelTips", "showMenuSettingBubble 显示气泡，频道为${pair.second}，记录频次")
            // Frequency is recorded only when the bubble was actually displayed.
            getFrequencyConfig().record("frequency_intelli_channel_tips")
        }
        // Stops and clears the checker whether or not the bubble appeared, so the next event
        // builds a new one.
        checker.stop()
        conflictChecker = null
    }

    override fun onPageDestroyView() {
        revertChannelListener.clearSubscription()
        conflictChecker?.stop()
    }

    override fun onShow() {
        // Has an effect only while a check is pending.
        conflictChecker?.scheduleCheck()
    }

    override fun onHide() {
        // empty
    }
}
