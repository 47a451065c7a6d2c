/*
 * Shows a bottom tip popup on the top news channel after a refresh. onNewsLoaded checks the
 * channel, the refresh type, the show-count limit and a remote switch, then looks for an advert
 * that comes directly after a hot-spot item. On a match it stores the context, container and
 * channel. If splash skipping is enabled it first waits for a splash event, then posts a delayed
 * timer task. That task loads one news item over the network and shows it through PopupManager,
 * and each show is counted in a limited store. cancelTip only stops a timer task that is still
 * pending.
 */
package com.tencent.news.bottompop

import android.content.Context
import android.view.ViewGroup
import com.tencent.news.config.rdelivery.RDConfig
import com.tencent.news.dialog.PopDialogItem
import com.tencent.news.dialog.PopupManager
import com.tencent.news.framework.entry.SplashAdApi
import com.tencent.news.model.pojo.Item
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.rx.RxBus
import com.tencent.news.autoreport.PageReport
import com.tencent.news.tad.business.splash.SplashSkipController
import com.tencent.news.task.TimerTaskManager
import com.tencent.news.utils.remotevalue.ClientExpHelper
import com.tencent.news.utils.sp.SpUtils
import rx.Subscription

@Service(service = BottomIndividualApi::class, singleton = true)
class BottomIndividualService : BottomIndividualApi {

    private val logTag = "BottomIndividualService"
    /**
     * Counts shows under logTag, with a limit taken from an experiment value; once the limit is
     * reached, onNewsLoaded returns early.
     */
    private val shownStore = SpUtils.CountLimitStore(ClientExpHelper.getTopBottomBarClickToDetailPageFrequency())

    private var context: Context? = null
    private var container: ViewGroup? = null
    private var channel = ""

    /**
     * Holds the id returned by postDelayed. isScheduled is true from posting until the task body
     * runs or cancelTip cancels it.
     */
    private var scheduledTask: String = ""
    private var isScheduled: Boolean = false

    /**
     * Splash-event subscription; it is unsubscribed before being replaced, so only one stays
     * active.
     */
    private var subscription: Subscription? = null

    override fun cancelTip() {
        if (!isScheduled) {
            return
        }
        TimerTaskManager.getInstance().cancel(scheduledTask)
        isScheduled = false
    }

    private fun isTipEnabled(): Boolean {
        return RDConfig.getLegacySwitch("enableBottomIndividualTip", true)
    }

    private fun showTip(context: Context, newsChannel: String?, group: ViewGroup, item: Item?) {
        if (item == null) {
            return
        }
        val tipView = BottomIndividualTipView(context, newsChannel)
        tipView.bindData(group, item)

        // If the builder yields null, nothing is shown and nothing is recorded against the limit.
        val pair = PopDialogItem.Builder(context)
                .setPopUpView(tipView)
                .setPriority(698)
                .build()
                ?: return

        PopupManager.getOrCreate(context).showWithPriority(pair)
        // Recording happens only after the popup reaches PopupManager, so an aborted build does
        // not use up the limit.
        shownStore.record(logTag)
        PageReport.traversePage(tipView.getSnackBarView())
    }

    override fun onNewsLoaded(type: Int, items: List<Item>, content: ViewGroup, newsChannel: String?) {
        if ("news_news_top" != newsChannel) {
            return
        }
        if (type != 2) {
            return
        }
        if (shownStore.isExceeded(logTag)) {
            return
        }
        if (!isTipEnabled()) {
            return
        }
        // previousIsHotTerm says whether the item before the current one is a hot spot. For
        // example, [hotSpot, advert] triggers on the second item, but [advert, hotSpot] does not.
        // Only the first such pair counts, because the method returns.
        var previousIsHotTerm = false
        for (item in items) {
            if (previousIsHotTerm && item.isAdvert) {
                context = content.context
                container = content
                channel = newsChannel ?: ""

                waitForSplashThenShow()
                return
            }
            previousIsHotTerm = item.isHotSpotV1 || item.isHotSpotV2
        }
    }

    private fun waitForSplashThenShow() {
        val self = this
        val showRun = Runnable {
            scheduleShow(self)
        }
        // If no SplashSkipController is registered, the tip is never scheduled.
        val controller = Services.get(SplashSkipController::class.java, "_default_impl_", null) ?: return
        // With skipping enabled, the tip waits for the first SplashOptions event with showSplash
        // true, then unsubscribes so it runs only once.
        if (controller.isSkipEnabled) {
            subscription?.unsubscribe()
            subscription = RxBus.getDefault()
                    .toObservable(SplashAdApi.SplashOptions::class.java)
                    .subscribe { options ->
                        if (options.showSplash) {
                            subscription?.unsubscribe()
                            subscription = null
                            showRun.run()
                        }
                    }
        } else {
            showRun.run()
        }
    }

    companion object {
        private fun scheduleShow(self: BottomIndividualService) {
            // Cancelling the earlier task first keeps at most one show pending, and a new match
            // restarts the delay.
            TimerTaskManager.getInstance().cancel(self.scheduledTask)
            // The delay is the experiment value in seconds times 1000, so 5 gives 5000 ms. Context
            // and container are read only when the task runs, so a later match can replace them.
            self.scheduledTask = TimerTaskManager.getInstance().postDelayed(Runnable {
                val c = self.context ?: return@Runnable
                val container = self.container ?: return@Runnable

                self.isScheduled = false
                // A tip appears only if the loader calls back, and the loader passes on just the
                // first news item.
                BottomTipsLoader.loadBottomNews { item -> showTipFor(self, c, container, item) }
            }, ClientExpHelper.getTopBottomBarClickToDetailPageTime() * 1000)
            self.isScheduled = true
        }

        private fun showTipFor(self: BottomIndividualService, context: Context, container: ViewGroup, item: Item) {
            self.showTip(context, self.channel, container, item)
        }
    }
}
