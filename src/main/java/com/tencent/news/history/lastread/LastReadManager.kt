/*
 * Keeps one "last read" article in a private SharedPreferences file and decides when to pop up a
 * tip that offers to resume it. recordArticle serializes an item into a single key, so each save
 * replaces the one before. The companion's video path saves an item only after a progress check,
 * and onResume clears the key. attachHistoryView reads the key back and shows a LastReadTipView
 * through PopupManager, after checking remote switches, the splash-ad state and an age limit. It
 * remembers the tip's channel so deleteRecord can leave that tip in place. init must run for the
 * exit event that saves video progress to be wired up.
 */
package com.tencent.news.history.lastread

import android.content.Context
import android.content.SharedPreferences
import android.view.ViewGroup
import com.tencent.news.activity.MainActivityHost
import com.tencent.news.activitymonitor.applifecycle.AppLifecycleNotifier
import com.tencent.news.autoreport.PageReport
import com.tencent.news.config.rdelivery.RDConfig
import com.tencent.news.dialog.PopDialogItem
import com.tencent.news.dialog.PopupManager
import com.tencent.news.framework.entry.SplashAdApi
import com.tencent.news.history.api.HistoryManager
import com.tencent.news.log.LogFacade
import com.tencent.news.model.pojo.Item
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.rx.RxBus
import com.tencent.news.system.applifecycle.foreground.immediate.AppRestoreTipsManager
import com.tencent.news.tad.business.splash.SplashSkipController
import com.tencent.news.ui.PlaceholderHolder
import com.tencent.news.ui.view.RelativeLayoutWithDrawListener
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.file.FileUtil2
import com.tencent.news.utils.platform.ScreenUtils
import com.tencent.news.utils.remotevalue.RemoteConfigValues
import com.tencent.news.utils.remotevalue.RemoteValueConfig
import com.tencent.news.utils.status.ProcessStatus
import com.tencent.news.video.VideoPlayer
import com.tencent.news.video.VideoUrlRegistry
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit
import rx.Subscription

@Service(service = HistoryManager::class, singleton = true)
class LastReadManager : HistoryManager {

    companion object VideoProgressRecorder {

        fun recordVideoProgress(videoPlayer: VideoPlayer?, receiverId: String) {
            if (videoPlayer == null) {
                return
            }
            // Stamps the background time and the item's article type (empty when absent) before
            // any check, so this happens even when the progress is later rejected.
            Services.get(HistoryManager::class.java)?.removeRecord(videoPlayer.videoParams?.item?.articletype ?: "")
            val currentPosition = videoPlayer.currentPosition
            val duration = videoPlayer.duration
            val item = videoPlayer.videoParams?.item
            item?.run {
                if (VideoUrlRegistry.isRegistered(videoVid)) {
                    LogFacade.warnMessage("LastReadManager", "$title has played,return")
                    // run is inline, so this returns from recordVideoProgress itself; a video
                    // whose vid is registered is never recorded.
                    return
                }
                // For example, 30000 of 120000 gives 0.25, which is saved only if min ≤ 0.25 ≤
                // max. A zero duration yields Infinity or NaN, and both fail the range test below.
                val progress = 1.0f * currentPosition / duration
                /**
                 * 进度视频最小记录进度，大于过滤开头
                 */
                val minProgress = RemoteConfigValues.getLastRecordVideoMinProgress()
                /**
                 * 进度视频最大记录进度，小于过滤片尾
                 */
                val maxProgress = RemoteConfigValues.getLastRecordVideoMaxProgress()
                val results = minProgress <= progress && progress <= maxProgress
                if (results) {
                    Services.get(HistoryManager::class.java)?.log("video: title=$title,progress=$progress, currentPos=${currentPosition}, duration=${duration}")
                    (Services.get(HistoryManager::class.java))?.apply {
                        // The raw position goes on the service, and the item is saved with
                        // receiverId as its channel.
                        lastVideoPlayPosition = currentPosition
                        recordArticle(this@run, receiverId)
                    }
                }
            }
        }
    }

    /**
     * Created on first use by init, bindVideoPlayer or onMainExit; it holds the weak reference to
     * the bound video player.
     */
    private var lifeCycleMonitorLazy = lazy { LastReadAppLifeCycleMonitor() }

    override fun init() {
        AppLifecycleNotifier.addListener(getLifeCycleMonitor())
        // A PlaceholderHolder event on the bus is treated as the main screen exiting.
        RxBus.getDefault().toObservable(PlaceholderHolder::class.java).subscribe { _ -> onMainExit() }
    }

    override fun log(msg: String) {
        LogFacade.warnMessage("LastReadManager", msg)
    }

    /**
     * Set only by suppressRestoreTip and never reset here, so the startup tip shows at most once
     * per instance.
     */
    private var skipRestoreTip = false

    /**
     * A tip belonging to deleteChannel stays visible. With a null or empty tipChannel, the tip is
     * always hidden.
     */
    override fun deleteRecord(deleteChannel: String) {
        if (!tipChannel.isNullOrEmpty() && tipChannel == deleteChannel) {
            return
        }
        release()
    }

    override fun recordArticle(item: Item, channelId: String) {
        log("enter saveLastReadUncompleteItem" + item.title)
        // The caller's item is mutated: the timestamp is later checked against the max interval.
        // Any failure is swallowed, which leaves the previous record in place.
        try {
            item.lastReadRecordTime = System.currentTimeMillis()
            item.schemeFrom = channelId
            getLastReadPrefs()
                .edit()
                .putString("last_read_uncomplete_item", FileUtil2.encodeObject(item))
                .apply()
        } catch (ignored: Throwable) {
        }
    }

    override fun getLastArticle(): Item? {
        return getLastReadItem("last_read_uncomplete_item")
    }

    private var pendingSubscription: Subscription? = null
    private var tipView: LastReadTipView? = null
    private var tipChannel: String? = null

    /**
     * Blanks the saved article so it is consumed. It runs right before a tip is shown, so the same
     * article is not offered twice.
     */
    override fun onResume() {
        log("enter resetLastReadUncompleteItem")
        getLastReadPrefs()
            .edit()
            .putString("last_read_uncomplete_item", "")
            .apply()
    }

    override fun attachHistoryView(context: Context, container: ViewGroup, channelId: String?) {
        if (!RDConfig.getSwitch("enableLastReadTip", true, true)) {
            log("last read tip has been disabled by switch: enableLastReadTip")
            return
        }

        // The home channel inside a RelativeLayoutWithDrawListener gets no tip.
        if (channelId == "news_news" && container is RelativeLayoutWithDrawListener) {
            log("last read tip has been disabled because home not initiated.")
            return
        }

        val isSkipForVideoAdEnabled = Services.get(SplashSkipController::class.java, "_default_impl_", null)?.isSkipEnabled() == true

        if (isSkipForVideoAdEnabled) {

            // 等待 SplashOptions 事件后重新尝试展示
            pendingSubscription?.unsubscribe()
            // Any earlier wait is cancelled just above, so at most one wait is active. Events with
            // showSplash false keep waiting. A true event drops the wait and re-runs the whole
            // method, which subscribes again if skipping is still enabled.
            pendingSubscription = RxBus.getDefault().toObservable(SplashAdApi.SplashOptions::class.java).subscribe { v ->
                if (v.showSplash) {
                    pendingSubscription?.unsubscribe()
                    pendingSubscription = null
                    attachHistoryView(context, container, channelId)
                }
            }
        } else {

            //! 2.回到前台的恢复提示
            if (AppRestoreTipsManager.run { isExpOn() && shouldShowTips(channelId) }) {
                // Foreground-return path: it consumes the record and shows the tip. It returns
                // even when there is no article, so the startup path below is never reached.
                getLastArticle()?.also { lastArticle ->
                    if (lastArticle.title.isNullOrEmpty()) {
                        // also is inline, so this exits attachHistoryView.
                        return
                    }
                    onResume()
                    showTip(context, channelId, container, lastArticle, "return_foreground")
                }
                return
            }

            //! 3.启动时的恢复点提示
            if (RemoteValueConfig.isReadHistoryTipDisabled()) {
                return
            }
            // Startup path; it runs only when ProcessStatus.isReportEnabled.
            if (ProcessStatus.isReportEnabled()) {
                if (skipRestoreTip) {
                    return
                }
                val lastArticle = getLastArticle()
                if (lastArticle == null || lastArticle.title.isNullOrEmpty()) {
                    return
                }
                // With a limit of 24 hours, an article saved 30 hours ago gives 108000000 ms >
                // 86400000 ms, so no tip is shown.
                val lastReadInterval = System.currentTimeMillis() - lastArticle.lastReadRecordTime
                if (lastReadInterval > TimeUnit.HOURS.toMillis(RemoteConfigValues.getLastReadMaxIntervalHour())) {
                    return
                }

                // Clears the record and blocks any later startup tip before this one is shown.
                suppressRestoreTip()
                showTip(context, channelId, container, lastArticle, "")
            }
        }
    }

    /**
     * Leaves the last-read article untouched. It stores the current time and receiveId under the
     * background keys of the same preferences file.
     */
    override fun removeRecord(receiveId: String) {
        getLastReadPrefs()
            .edit()
            .putLong("last_background_time_key", System.currentTimeMillis())
            .putString("last_background_article_type_key", receiveId)
            .apply()
    }

    /**
     * Clears the previous weak reference before replacing it.
     */
    override fun bindVideoPlayer(videoPlayer: VideoPlayer) {
        getLifeCycleMonitor().getVideoReference()?.clear()
        getLifeCycleMonitor().setVideoReference(WeakReference(videoPlayer))
    }

    /**
     * Blanking tipChannel means deleteRecord no longer protects this tip; tipView itself is kept.
     */
    override fun release() {
        log("enter hideLastReadTip")
        tipView?.hide()
        tipChannel = ""
    }

    private fun getLastReadItem(key: String): Item? {
        return try {
            // Any decode exception yields null, the same as having no record.
            val item: Item? = FileUtil2.decodeObject(getLastReadPrefs().getString(key, "")) as Item?
            log("$key, enter getLastReadUncompleteItem" + if (item == null) "item空" else item.title)
            item
        } catch (ignored: Throwable) {
            null
        }
    }

    private fun getLifeCycleMonitor(): LastReadAppLifeCycleMonitor {
        return lifeCycleMonitorLazy.value
    }

    private fun getLastReadPrefs(): SharedPreferences = AppUtil.getSharedPreferences("last_read_sp", Context.MODE_PRIVATE)

    private fun showTip(context: Context, channelId: String?, container: ViewGroup, item: Item, from: String) {
        // tipChannel and tipView are assigned before the popup is built, so they stay set even
        // when build returns null and nothing is shown.
        tipChannel = channelId
        tipView = LastReadTipView(context, channelId)
        tipView?.bindData(container, item, from)
        val popup = PopDialogItem.Builder(context)
            .setPopUpView(tipView)
            .setPriority(700)
            .build() ?: return
        PopupManager.getOrCreate(context).showWithPriority(popup)

        PageReport.traversePage(tipView?.snackBarView)
        log("show read tip, from: $from")
    }

    private fun onMainExit() {
        val videoPlayerHost = (ScreenUtils.getTopActivity() as? MainActivityHost)?.mainHomeMgr
        // Progress is saved on exit only when the host's current tab is news_live.
        if ("news_live" != videoPlayerHost?.currentTabId) {
            return
        }
        log("enter onMainExit")
        // The player may already be collected; recordVideoProgress returns at once on null, and
        // the empty receiverId becomes the saved item's channel.
        val weakReference = getLifeCycleMonitor().getVideoReference()
        recordVideoProgress(weakReference?.get(), "")
    }

    private fun suppressRestoreTip() {
        skipRestoreTip = true
        onResume()
    }
}
