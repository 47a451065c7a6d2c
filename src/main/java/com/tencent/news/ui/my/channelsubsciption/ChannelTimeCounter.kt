/*
 * Counts down the delay before the subscription tip for one channel, pausing while the app is in
 * the background and holding the tip back while the channel is hidden. startTiming posts
 * promptTask through TimerTaskManager. onBackground subtracts the elapsed time and cancels the
 * task, and onForeground reposts it with what remains. Showing another channel marks the tracked
 * one hidden. When time runs out while it is hidden, the tip waits until that channel is shown
 * again.
 */
package com.tencent.news.ui.my.channelsubsciption

import android.os.SystemClock
import com.tencent.news.activitymonitor.ActivityMonitor
import com.tencent.news.activitymonitor.PageContainer
import com.tencent.news.list.framework.subscribe.SubscribeListener
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.task.TimerTaskManager
import com.tencent.news.ui.view.channelsubscription.TipDialogApi

class ChannelTimeCounter : SubscribeListener {


    /**
     * Captures this instance so the companion's showSubscribeTip can read and reset its state.
     */
    private val promptTask = Runnable {
        ChannelTimeCounter.showSubscribeTip(this)
    }

    private var channelId = ""

    private var channelVisible = false

    // 计时结束时频道不可见, 等频道再次显示时再弹出提示
    private var promptPending = false
    private var tickTaskId = ""
    /**
     * A value of -1 means there is no countdown, and startTicking then does nothing, so
     * onForeground after a reset or a shown tip posts nothing.
     */
    private var remainingMillis = -1L
    /**
     * Elapsed-realtime mark of the current run, or -1 while paused; stopTicking checks it so a
     * second background event does not subtract twice.
     */
    private var startTime = -1L

    fun resetCounter() {
        remainingMillis = -1L
        startTime = -1L
        promptPending = false
        TimerTaskManager.getInstance().cancel(tickTaskId)
    }

    fun startTiming(channelId: String, durationMillis: Long) {
        resetCounter()
        this.channelId = channelId
        channelVisible = true
        remainingMillis = durationMillis
        startTicking()
    }

    private fun startTicking() {
        if (remainingMillis < 0) {
            return
        }
        startTime = SystemClock.elapsedRealtime()
        TimerTaskManager.getInstance().cancel(tickTaskId)
        tickTaskId = TimerTaskManager.getInstance().postDelayedFlagged(promptTask, remainingMillis, true)
        ChannelSubscriptionLogger.log("start ticktock, remain: $remainingMillis")
    }

    private fun stopTicking() {
        if (startTime < 0) {
            return
        }
        // For example, a 10000 ms delay backgrounded after 4000 ms leaves 6000, which the next
        // onForeground posts.
        remainingMillis -= SystemClock.elapsedRealtime() - startTime
        startTime = -1L
        TimerTaskManager.getInstance().cancel(tickTaskId)
        ChannelSubscriptionLogger.log("stop ticktock, remain: $remainingMillis")
    }

    override fun onForeground() {
        startTicking()
    }

    override fun onBackground() {
        stopTicking()
    }

    /**
     * The hide event for the tracked channel.
     */
    override fun onChannelHidden(channelId: String) {
        if (channelId != this.channelId) {
            return
        }
        ChannelSubscriptionLogger.log("ChannelTimeCounter: onHide($channelId)")
        channelVisible = false
    }

    /**
     * The show event. A different channel, or a host that is not a PageContainer, counts as
     * hidden.
     */
    override fun onChannelShown(channelId: String) {
        if (channelId != this.channelId) {
            ChannelSubscriptionLogger.log("ChannelTimeCounter: onHide($channelId)")
            channelVisible = false
            return
        }
        // Only an alive PageContainer activity counts as showing the channel; any other activity
        // leaves it hidden.
        if (ActivityMonitor.getCurrentAliveActivity() is PageContainer) {
            ChannelSubscriptionLogger.log("ChannelTimeCounter: onShow($channelId)")
            channelVisible = true
            // A tip deferred by showSubscribeTip fires now and is shown, since channelVisible was
            // just set true, and that call resets the counter.
            if (promptPending) {
                ChannelSubscriptionLogger.log("Prompt tips when channel show.")
                promptTask.run()
                promptPending = false
            }
        } else {
            ChannelSubscriptionLogger.log("ChannelTimeCounter: onHide($channelId)")
            channelVisible = false
        }
    }

    companion object {

        private fun showSubscribeTip(instance: ChannelTimeCounter) {
            // When the channel is hidden at timeout, the tip is deferred rather than dropped.
            if (!instance.channelVisible) {
                instance.promptPending = true
                ChannelSubscriptionLogger.log("time up, but channel is hidden.")
                return
            }
            ChannelSubscriptionLogger.log("show channel subscribe tip dialog")
            Services.get(TipDialogApi::class.java)?.showTipDialog(instance.channelId)
            // Resetting after showing limits each startTiming to one tip.
            instance.resetCounter()
        }
    }

}
