/*
 * Decides whether to show a "read more" tip popup for an item in the top news channel. showItems
 * scans a loaded list for a candidate item, and tryShowTip filters it by type and by a frequency
 * limit. tryShowTip then stores the show action in pendingShow and runs it at once, after a splash
 * event, or later through refresh. Running it calls startShowTimer, which posts a delayed task.
 * When that task fires, showReadTip builds the tip off the calling thread and queues it in
 * PopupManager at a fixed priority. tipShowing, pendingShow and waitingForSplash carry this state
 * between calls, and clear cancels a timer that has not fired yet.
 */
package com.tencent.news.continueread

import android.content.Context
import android.view.ViewGroup
import com.tencent.news.activity.MainActivityHost
import com.tencent.news.activitymonitor.ActivityMonitor
import com.tencent.news.autoreport.PageReport
import com.tencent.news.config.rdelivery.RDConfig
import com.tencent.news.data.ItemClassifier
import com.tencent.news.dialog.PopDialogItem
import com.tencent.news.dialog.PopupManager
import com.tencent.news.extension.SchedulerDispatch
import com.tencent.news.framework.entry.SplashAdApi
import com.tencent.news.log.LogFacade
import com.tencent.news.model.pojo.Item
import com.tencent.news.oauth.SuidFetcher
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.rx.RxBus
import com.tencent.news.tad.business.splash.SplashSkipController
import com.tencent.news.task.TimerTaskManager
import com.tencent.news.ui.view.RelativeLayoutWithDrawListener
import com.tencent.news.utils.AppEnv
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.remotevalue.ClientExpHelper
import com.tencent.news.utils.sp.SpUtils
import rx.Subscription

/**
 * Registered as a singleton, so these fields keep their values across every call to the service.
 */
@Service(service = ContinueReadApi::class, singleton = true)
class ReadMoreService : ContinueReadApi {
    private var tipView: ReportableTipView? = null
    private var rxSubscription: Subscription? = null
    private var context: Context? = null
    private var containerView: ViewGroup? = null
    private var currentItem: Item? = null
    private var tipShowing = false
    /**
     * Holds the deferred show for the latest candidate. It is replaced on each tryShowTip that
     * passes the filters.
     */
    private var pendingShow: Runnable? = null
    /**
     * Set when the current activity is not a MainActivityHost. refresh runs pendingShow only while
     * this is true.
     */
    private var waitingForSplash = false
    private var channel = ""
    /**
     * Holds the id returned by postDelayed, so that a later cancel can find the pending task.
     */
    private var timerTask = ""
    /**
     * Both indices stay -1 until a candidate is found. They are returned by getPosition and
     * getItemCount.
     */
    private var adIndex = -1
    private var readMoreIndex = -1
    private var logTag = "ReadMoreService"
    /**
     * The store is picked once, on first use. A positive detail-page frequency wins and gives a
     * store built with 0. Otherwise new-user eligibility picks the new-user limit, and the regular
     * limit is the fallback. Later changes to experiment values or user age do not re-pick it.
     */
    private val freqOncePerDay by lazy {
        when {
            ClientExpHelper.getTopBottomBarClickToDetailPageFrequency() > 0 -> {
                SpUtils.CountLimitStore(0)
            }

            checkEligible() -> {
                SpUtils.CountLimitStore(ClientExpHelper.getTopBottomBarClickToRollFrequencyForNewUser())
            }

            else -> {
                SpUtils.CountLimitStore(ClientExpHelper.getTopBottomBarClickToRollFrequency())
            }
        }
    }
    /**
     * Uses the context and container saved by startShowTimer, and returns silently if they were
     * never set. tipShowing is cleared first, so a clear() after the timer fires does nothing.
     */
    private val showTimerAction = Runnable {
        val c = context ?: return@Runnable
        val v = containerView ?: return@Runnable
        tipShowing = false
        showReadTip(c, v, channel)
    }
    override fun getItemCount(): Int = readMoreIndex

    override fun getPosition(): Int = adIndex

    fun isNewUser(): Boolean {
        return if (AppUtil.isDebugMode() && AppEnv.getDefaultPrefs().getBoolean("debug_new_user", false)) {
            true
        } else {
            // The account counts as new for 604800 seconds after creation. For example, created 3
            // days ago gives 259200 < 604800, so the user is new.
            System.currentTimeMillis() / 1000 - SuidFetcher.getInstance().getCreateTime() < (7 * 24 * 60 * 60)
        }
    }

    /**
     * Requires both a new user and a positive new-user frequency. This decides the list scan, the
     * delay and the frequency store.
     */
    private fun checkEligible(): Boolean {
        val newUserFrequency = ClientExpHelper.getTopBottomBarClickToRollFrequencyForNewUser()
        return isNewUser() && newUserFrequency > 0
    }

    /**
     * The result is in seconds. startShowTimer multiplies it by 1000.
     */
    private fun getDelaySeconds(): Long {
        return if (checkEligible()) {
            ClientExpHelper.getTopBottomBarClickToRollTimeForNewUser()
        } else {
            ClientExpHelper.getTopBottomBarClickToRollTime()
        }
    }

    fun isFrequencyLimited(): Boolean {
        return freqOncePerDay.isExceeded(logTag)
    }

    fun setCurrentItem(item: Item) {
        currentItem = item
    }

    override fun clear() {
        // tipShowing is true only between startShowTimer and the timer firing, so clear only
        // cancels a pending timer.
        if (!tipShowing) {
            return
        }
        TimerTaskManager.getInstance().cancel(timerTask)
        logDebug("cancel show read more tip")
        tipShowing = false
    }

    override fun refresh() {
        if (!waitingForSplash) {
            return
        }
        pendingShow?.run()
    }

    override fun showItems(queryType: Int, list: List<Item>, context: Context, containerView: ViewGroup, channel: String?) {
        if ("news_news_top" != channel) {
            logDebug("return for wrong channel: $channel.")
            return
        }
        if (queryType != QUERY_HOST) {
            logDebug("return for wrong query type: $queryType.")
            return
        }
        if (checkEligible()) {
            logDebug("find new user read more item")
            // For eligible new users the candidate is the item right after the first ad. For
            // example, [a, ad, b] gives adIndex 1 and readMoreIndex 2. An ad in the last position
            // yields no candidate.
            val index = list.indexOfFirst { it.isAdvert() }
            if (index == -1) {
                logDebug("no ad item found.")
                return
            }
            val readMoreItem = list.getOrNull(index + 1)
            if (readMoreItem != null) {
                adIndex = index
                readMoreIndex = index + 1
                tryShowTip(readMoreItem, containerView, channel)
            } else {
                logDebug("no read more item found.")
            }
        } else {
            // 热点后面紧邻着是广告的，广告后面第二条是`阅读更多`的
            var countDown = -1 // 找到广告后的倒计数，-1表示还没找到
            logDebug("try find read more item")
            adIndex = -1
            var findHotSpotItem = false // 上一条是否为热点
            // Trace for [hot, ad, x, y]: hot sets the flag, ad sets countDown to 1, x lowers it to
            // 0, and y is taken with readMoreIndex 3 and adIndex 1.
            list.forEachIndexed { index, item ->
                if (countDown == 0) {
                    readMoreIndex = index
                    adIndex = index - 2 // 广告在`阅读更多`前面第二条
                    tryShowTip(item, containerView, channel)
                    // This return leaves showItems itself, because forEachIndexed is inline. Only
                    // the first match is used, and the "no item found" log is skipped.
                    return
                }
                if (countDown != -1) {
                    countDown--
                } else if (findHotSpotItem && item.isAdvert()) {
                    countDown = 1
                    findHotSpotItem = false
                } else {
                    // Only the item directly before can set the flag. Any other item clears it.
                    findHotSpotItem = item.isHotSpotV1() || item.isHotSpotV2()
                }
            }
            logDebug("no item found.")
        }
    }

    private fun tryShowTip(readMoreItem: Item, containerView: ViewGroup, channel: String?) {
        // Only four kinds of item pass: article type zero, video, special and article type 575.
        // All others end here.
        if (!(ItemClassifier.isArticleTypeZero(readMoreItem) || ItemClassifier.isVideoItem(readMoreItem) || readMoreItem.isSpecial() || ItemClassifier.isArticleType575(readMoreItem))) {
            logDebug("return for article type not match.")
            return
        }
        // 判断频控
        if (isFrequencyLimited()) {
            logDebug("return for frequency limit.")
            return
        }
        // Runs the show and resets waitingForSplash, so a later refresh does not run the same show
        // twice.
        pendingShow = Runnable {
            waitingForSplash = false
            setCurrentItem(readMoreItem)
            startShowTimer(containerView.context, containerView, channel)
        }
        if (!SplashSkipController::class.java.isInterface) {
            throw IllegalArgumentException("receiver must be interface")
        }
        // If no implementation is found, this call starts no show.
        val skipController = Services.get(SplashSkipController::class.java, "_default_impl_", null)
        if (skipController != null) {
            if (skipController.isSkipEnabled()) {
                // 闪屏页存在时，等闪屏页消失了再显示气泡弹窗
                rxSubscription?.unsubscribe()
                rxSubscription = RxBus.getInstance().toObservable(SplashAdApi.SplashOptions::class.java)
                    .subscribe { showSplash ->
                        if (showSplash.showSplash) {
                            rxSubscription?.unsubscribe()
                            rxSubscription = null
                            if (ActivityMonitor.getCurrentActivity() is MainActivityHost) {
                                pendingShow?.run()
                            } else {
                                logDebug("SplashActivity is not showing now, wait for it.")
                                waitingForSplash = true
                            }
                        }
                    }
            } else {
                if (ActivityMonitor.getCurrentActivity() is MainActivityHost) {
                    pendingShow?.run()
                } else {
                    logDebug("SplashActivity is not showing now, wait for it.")
                    waitingForSplash = true
                }
            }
        }
    }

    fun startShowTimer(context: Context, containerView: ViewGroup, channel: String?) {
        this.context = context
        this.containerView = containerView
        this.channel = channel ?: ""
        TimerTaskManager.getInstance()
            .cancel(timerTask)
        timerTask = TimerTaskManager.getInstance()
            .postDelayed(showTimerAction, getDelaySeconds() * 1000)
        logDebug("Start show timer, delay: ${getDelaySeconds()}s.")
        tipShowing = true
    }

    fun showReadTip(context: Context, containerView: ViewGroup, channel: String?) {
        // This remote switch defaults to on.
        if (!RDConfig.getSwitch("enableContinueReadTip", true, true)) {
            logDebug("continue read tip has been disabled by switch: enableContinueReadTip")
            return
        }
        if (containerView is RelativeLayoutWithDrawListener) {
            logDebug(" tip has been disabled because home not initiated.")
            return
        }
        // An item without a title is skipped, and no frequency is recorded.
        if (currentItem?.title.isNullOrEmpty()) {
            return
        }
        SchedulerDispatch.postAsync {
            createAndShowTip(context, channel, containerView, currentItem)
        }
        // The count is recorded right after posting, even if createAndShowTip later returns
        // without showing anything.
        freqOncePerDay.record(logTag)
    }

    private fun createAndShowTip(context: Context, channel: String?, containerView: ViewGroup, currentItem: Item?) {
        if (currentItem == null) {
            return
        }
        // An experiment flag chooses between the two tip styles. Both bind the same item under
        // "more_content".
        val tipView: ReportableTipView = if (ClientExpHelper.isTopBottomBarUiEnabled()) {
            logDebug("show new style continue read tip")
            ReadMoreTipViewStyleV2(context, channel).apply {
                bindData(containerView, currentItem, "more_content")
            }
        } else {
            logDebug("show continue read tip")
            ReadMoreTipView(context, channel).apply {
                bindData(containerView, currentItem, "more_content")
            }
        }
        this.tipView = tipView

        // PopupManager weighs this priority against other popups. If build returns null, nothing
        // is shown.
        val popItem = PopDialogItem.Builder(context)
            .setPopUpView(this.tipView)
            .setPriority(699)
            .build() ?: return
        PopupManager.getOrCreate(context).showWithPriority(popItem)
        PageReport.traversePage(this.tipView?.getRootReportView())
        logDebug("shown.")
    }

    /**
     * Logs at warn level under a fixed tag, whatever logTag holds.
     */
    fun logDebug(content: String) {
        LogFacade.warnMessage("ReadMoreService", content)
    }

    companion object {
        /**
         * The only query type showItems accepts.
         */
        private const val QUERY_HOST = 2
    }
}
