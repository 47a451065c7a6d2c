/*
 * Decides, each time a channel comes into view, whether to start the countdown that later shows
 * the subscription tip. onChannelShow cancels any running countdown and dismisses an open tip
 * dialog before checking. It starts the shared ChannelTimeCounter with the configured delay only
 * when shouldNotPrompt finds no reason to stay quiet. The same counter is handed out by
 * getTimeCounter as a SubscribeListener.
 */
package com.tencent.news.ui.my.channelsubsciption

import com.tencent.news.list.framework.subscribe.SubscribeListener
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.ui.view.channelsubscription.TipDialogApi
import java.util.concurrent.TimeUnit
import kotlin.jvm.JvmStatic

/**
 * 订阅管理逻辑
 */
object ChannelSubscriptionPrompter {

    private val timeCounter = ChannelTimeCounter()

    /**
     * Holds the last channel seen; it is set before the checks, so a suppressed channel shown
     * again is skipped until another channel appears.
     */
    private var currentChannelId = ""

    @JvmStatic
    fun getTimeCounter(): SubscribeListener {
        return timeCounter
    }

    @JvmStatic
    fun onChannelShow(channelId: String) {
        if ("news_background" == channelId) {
            return
        }
        if (currentChannelId == channelId) {
            return
        }

        // Resetting first means that switching to any other channel, even one that won't be
        // prompted, cancels the previous channel's pending countdown.
        timeCounter.resetCounter()
        currentChannelId = channelId

        ChannelSubscriptionLogger.log("onChannelShow:$channelId")

        Services.get(TipDialogApi::class.java)?.dismissDialog()
        if (shouldNotPrompt(channelId)) {
            return
        }

        val duration = ChannelSubscriptionConfigs.getTipBootDelayMillis()
        timeCounter.startTiming(channelId, duration)
    }

    /**
     * Returns true at the first matching rule. A channel that was already prompted once is never
     * prompted again, and once 3 channels have been prompted, none more are. Five or more ignores
     * suppress tips while the last ignore is within 15 days: a last ignore 10 days ago blocks, 16
     * days ago allows.
     */
    private fun shouldNotPrompt(channelId: String): Boolean {
        val configs = ChannelSubscriptionConfigs
        if (!configs.isEnableChannelSubscriptionTip()) {
            ChannelSubscriptionLogger.log("[Not Prompt!] Channel subscription been disabled from config")
            return true
        }

        if (!configs.isChannelInWhiteList(channelId)) {
            ChannelSubscriptionLogger.log("[Not Prompt!] Channel $channelId is not in whitelist")
            return true
        }

        if (configs.isVendorInWhitelist()) {
            ChannelSubscriptionLogger.log("[Not Prompt!] The manufacture is in blacklist.")
            return true
        }

        if (ChannelSubscriptionReporter.isSubscribed(channelId)) {
            ChannelSubscriptionLogger.log("[Not Prompt!] The channel already subscribed!")
            return true
        }

        val controller = ChannelSubscriptionFrequencyController
        if (1 <= controller.asWriter().getPromptCount(channelId)) {
            ChannelSubscriptionLogger.log("[Not Prompt!] The channel has prompt the tip already!")
            return true
        }

        if (3 <= controller.asWriter().promptedChannelCount) {
            ChannelSubscriptionLogger.log("[Not Prompt!] There are 3 channels have prompt the tip already!")
            return true
        }
        if (5 <= controller.asWriter().ignoreCount &&
            System.currentTimeMillis() - controller.asWriter().lastIgnoreTime <= TimeUnit.DAYS.toMillis(15L)) {
            ChannelSubscriptionLogger.log("[Not Prompt!] The user has ignored the tip for 5 times successively, it won't prompt him/her again in 15 days!")
            return true
        }

        return false
    }

}
