/*
 * Watches video playback per channel and may fetch a growth task, then show a toast whose button
 * opens that task's link. There are two paths into doTask. In the first, the first play on the
 * channel passed to setChannel schedules a check 3 s later, which uses the channel's
 * StartFromManager ext info with act id "203". In the second, progress of 60 s or more on a
 * "video_growth" video uses the video's own fields with act id "204". All state sits in singleton
 * fields shared by every callback and by the dispatcher task, so setChannel must come before
 * onVideoPlay for the delayed path to run.
 */
package com.tencent.news.usergrowth.controller

import android.view.View
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.res.ResIdsPrimary
import com.tencent.news.startup.utils.StartFromManager
import com.tencent.news.task.NamedPriorityTask
import com.tencent.news.task.entry.TaskBridge
import com.tencent.news.ui.cp.focus.guide.FocusGuideToast
import com.tencent.news.usergrowth.api.interfaces.GrowthVideoCallback
import com.tencent.news.usergrowth.api.model.GrowthVideoInfo
import com.tencent.news.usergrowth.loader.GrowthVideoTaskLoader
import com.tencent.news.usergrowth.report.ToastReporter
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.text.StringUtil
import com.tencent.news.utils.tip.CommonTipsToast
import com.tencent.news.utils.tip.ToastHelper2
import com.tencent.qqlive.module.videoreport.collect.EventCollector
import com.tencent.renews.network.netstatus.NetStatusHelper
import java.net.URLEncoder

object GrowthVideoTask : GrowthVideoCallback {
    /**
     * Channel whose ext info the delayed check reads; pause sets it to "", which stops any pending
     * check.
     */
    private var currentChannel: String? = null
    /**
     * One-shot marker: setChannel sets it and the first matching play clears it, so only that play
     * schedules a check.
     */
    private var lastChannel: String? = null
    /**
     * Gate for checkPendingTask: setChannel and completion set it true, and an error sets it
     * false.
     */
    private var channelActive = false
    private var taskTriggered = false
    private var lastTriggerTime: Long = 0

    override fun setChannel(channel: String) {
        currentChannel = channel
        lastChannel = channel
        channelActive = true
    }

    override fun onVideoPlay(channel: String) {
        // For example, setChannel("a") then onVideoPlay("a") schedules a check, but a second
        // onVideoPlay("a") finds lastChannel "" and does nothing.
        if (StringUtil.isEqualNonEmpty(lastChannel, channel)) {
            lastChannel = ""
            scheduleDelayedCheck(3000)
        }
    }

    override fun onVideoPause(channel: String) {
        // A pause before the first play still matches lastChannel and keeps the ext info; only
        // later pauses clear it.
        if (StringUtil.isEqualNonEmpty(currentChannel, channel) && !StringUtil.isEqualNonEmpty(lastChannel, channel)) {
            StartFromManager.removeChannelExtInfo(channel)
            currentChannel = ""
        }
    }

    override fun onVideoProgress(progress: Long, videoInfo: GrowthVideoInfo?) {
        // The task is triggered at most once, after a minute of playback on a connected network
        if (!taskTriggered && progress >= 60000 && videoInfo != null &&
            StringUtil.isEqualNonEmpty(videoInfo.behavior, "video_growth") &&
            NetStatusHelper.isConnected()) {
            val currentTime = System.currentTimeMillis()
            if (currentTime - lastTriggerTime >= 60000) {
                taskTriggered = true
                doTask(videoInfo.taskId, videoInfo.taskActivity, videoInfo.firstMsg, videoInfo.secondMsg, videoInfo.linkUrl, "204")
            }
        }
    }

    override fun onVideoComplete(channel: String) {
        if (StringUtil.isEqualNonEmpty(currentChannel, channel)) {
            channelActive = true
        }
    }

    override fun onVideoError(channel: String) {
        if (StringUtil.isEqualNonEmpty(currentChannel, channel)) {
            channelActive = false
        }
    }

    /**
     * Wraps checkPendingTask so the shared dispatcher can run it as a named task.
     */
    private class DelayedCheckTask : NamedPriorityTask("GrowthVideoTask") {
        override fun run() {
            checkPendingTask()
        }
    }

    private fun scheduleDelayedCheck(delayMs: Long) {
        // Only the "news_video_child_long" channel gets a delayed check; other channels just
        // consume lastChannel.
        if (!StringUtil.isEqualNonEmpty(currentChannel, "news_video_child_long")) {
            return
        }
        TaskBridge.getDispatcher().postDelayed(DelayedCheckTask(), delayMs)
    }

    private fun checkPendingTask() {
        // When this runs after the delay, an earlier pause may have emptied currentChannel or an
        // error may have cleared channelActive, and either one cancels the task.
        if (channelActive && !StringUtil.isEmpty(currentChannel)) {
            val channelExtInfo = StartFromManager.getChannelExtInfo(currentChannel) ?: return
            doTask(channelExtInfo.taskId, channelExtInfo.taskActivity, channelExtInfo.firstMsg, channelExtInfo.secondMsg, channelExtInfo.linkUrl, "203")
        }
    }

    private fun doTask(taskId: String?, taskActivity: String?, firstMsg: String?, secondMsg: String?, linkUrl: String?, actId: String) {
        // An empty task id means no fetch and no toast.
        if (StringUtil.isEmpty(taskId)) return
        // The toast is shown only from the loader's completion callback.
        GrowthVideoTaskLoader().fetchTask(taskId, taskActivity) {
            showTipToast(firstMsg, secondMsg, linkUrl, actId, taskId)
        }
    }

    private fun showTipToast(firstMsg: String?, secondMsg: String?, linkUrl: String?, actId: String, taskId: String?) {
        if (StringUtil.isEmpty(firstMsg)) return

        val clickListener = View.OnClickListener { view -> openTaskUrl(linkUrl, taskId, actId, view) }
        val drawableResId = ResIdsPrimary.channel_bg_night

        // If the second line or the link is missing, only a plain toast of firstMsg appears, with
        // no click action and no exposure report.
        if (StringUtil.isEmpty(firstMsg) || StringUtil.isEmpty(secondMsg) || StringUtil.isEmpty(linkUrl)) {
            ToastHelper2.getInstance().showWithDuration(firstMsg, 1)
            return
        }

        val actionTipView = CommonTipsToast.getInstance().createActionTipView(firstMsg, secondMsg, drawableResId, clickListener)
        // Exposure is reported only when showTipFor says the tip was actually shown.
        if (FocusGuideToast.getInstance().showTipFor(actionTipView, clickListener, 4000L)) {
            ToastReporter.reportToastExpose(taskId, actId)
        }
    }

    private fun openTaskUrl(linkUrl: String?, taskId: String?, actId: String, view: View) {
        // The EventCollector before and after calls bracket the click so the collector records it.
        EventCollector.getInstance().onViewClickedBefore(view)
        val jumpUrl = "qqnews://article_9527?nm=NEWSJUMP_230&jumpinfo=" + URLEncoder.encode("{\"url\":\"" + linkUrl + "\"}", "UTF-8")
        RouterFacade.requestFromString(AppUtil.getGlobalApplication(), jumpUrl).open()
        ToastReporter.reportToastClick(taskId, actId)
        EventCollector.getInstance().onViewClicked(view)
    }
}
