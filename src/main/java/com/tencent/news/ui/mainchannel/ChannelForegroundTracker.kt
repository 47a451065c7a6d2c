/*
 * Tracks which channel counts as current after the app returns to the foreground, and per channel
 * whether the app last went to the background while a KeepAliveMarker activity was on top.
 * register() wires two inputs: RxBus ChannelEntry events and app lifecycle callbacks. onForeground
 * sets the current channel only when the top activity is the tab page. onBackground records the
 * flag and the time for the top channel, then clears the current channel. Both fields are mutable
 * state on this singleton, read through isCurrentChannel and isBackgrounded.
 */
package com.tencent.news.ui.mainchannel

import com.tencent.news.activitymonitor.ActivityMonitor
import com.tencent.news.activitymonitor.applifecycle.AppLifecycleNotifier
import com.tencent.news.activitymonitor.applifecycle.AppStateListener
import com.tencent.news.boss.ChannelNavigator
import com.tencent.news.framework.entry.ActivityProvider.ActivityProviderHolder
import com.tencent.news.news.list.api.ChannelEntry
import com.tencent.news.rx.RxBus
import com.tencent.news.shareprefrence.PrefsHelper
import com.tencent.news.utils.text.StringUtil

object ChannelForegroundTracker : AppStateListener {

    /**
     * An empty string means there is no current channel, so isCurrentChannel("") is true in that
     * state.
     */
    var currentChannelId = ""
        private set

    /**
     * A channel with no entry reads as false in isBackgrounded.
     */
    private val backgroundedChannels = hashMapOf<String, Boolean>()

    @JvmStatic
    fun isBackgrounded(channelId: String) = backgroundedChannels.getOrDefault(channelId, false)

    @JvmStatic
    fun isCurrentChannel(channelId: String) = channelId == currentChannelId

    /**
     * Nothing is tracked until this runs, and each call adds another RxBus subscription.
     */
    @JvmStatic
    fun register() {
        subscribeChannelEvents()
        AppLifecycleNotifier.addListener(this)
    }

    private fun onChannelListEvent(channelEntry: ChannelEntry) {
        // An event for the channel that is already current leaves it in place, while an event for
        // any other channel resets it to empty.
        if (currentChannelId != channelEntry.channelId) {
            clearCurrentChannel()
        }
    }

    @JvmStatic
    fun clearCurrentChannel() {
        currentChannelId = ""
    }

    @JvmStatic
    fun clearBackgrounded(channelId: String) {
        // This stores false rather than removing the key, which isBackgrounded reads the same way.
        backgroundedChannels[channelId] = false
    }

    override fun onBackground() {
        val currentMillis = System.currentTimeMillis()
        val topChannel = ChannelNavigator.getTopChannel()
        // This is true only if the activity in front at the moment of backgrounding implements
        // KeepAliveMarker; otherwise an earlier true is overwritten with false.
        backgroundedChannels[topChannel] = ActivityMonitor.getCurrentActivity() is KeepAliveMarker
        PrefsHelper.saveChannelGoBackgroundTime(topChannel, currentMillis)
        NewsChannelLog.logFormatted(topChannel, "Reset", "%s",
            "#onBackground，${topChannel} 记录频道退后台时间：${StringUtil.formatDateTime(currentMillis)}"
        )
        // After this, the current channel is set again only by an onForeground that lands on the
        // tab page.
        clearCurrentChannel()
    }

    override fun onForeground() {
        val activityProvider = ActivityProviderHolder.getInstance()
        // The app counts as on the tab page only when the top activity is the same object as
        // currentRecord.
        val isTabPage = activityProvider.topActivity == activityProvider.currentRecord
        val channelId = ChannelNavigator.getTopChannel()
        NewsChannelLog.logFormatted(channelId, "Reset",
            "app进入前台，[处于首页：${isTabPage}], [所在频道：${channelId}]"
        )
        if (isTabPage) {
            currentChannelId = channelId
        }
    }
    private fun subscribeChannelEvents() {
        RxBus.getDefault().toObservable(ChannelEntry::class.java).subscribe(
            { onChannelListEvent(it) },
            { onSubscribeError(it) }
        )
    }

    // Subscription errors are ignored.
    private fun onSubscribeError(e: Throwable?) {
    }
}
