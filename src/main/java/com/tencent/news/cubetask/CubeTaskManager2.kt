/*
 * Runs a timed task for the channel the user is on, and ends it when the user changes channel,
 * switches tab, sends the app to the background, moves focus off a clicked video or resumes
 * another activity. init registers lifecycle, navigation, tab-event and video listeners, then
 * reads the current channel once. Each of these paths leads either to setCurrentChannel, which
 * calls startTask, or to resetCurrentTask. startTask builds a CubeTaskTimer from
 * CubeTaskManager.findTabTask and posts a delayed Runnable; when it fires, the Runnable reports
 * the timer and starts a fresh one for the same channel. pendingChannel remembers the last started
 * channel so that resumePending can restart it after the app returns to the foreground.
 */
package com.tencent.news.cubetask

import android.app.Activity

import com.tencent.news.activity.MainActivityHost
import com.tencent.news.activitymonitor.ActivityLifecycleForwarder
import com.tencent.news.activitymonitor.applifecycle.AppLifecycleNotifier
import com.tencent.news.activitymonitor.applifecycle.AppStateListener
import com.tencent.news.config.rdelivery.RDConfig
import com.tencent.news.cubetask.video.VideoClickedInfo
import com.tencent.news.extension.isTrue
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.rx.RxBus
import com.tencent.news.rx.RxBus2
import com.tencent.news.shortvideo.api.CardVideoStatusEvent
import com.tencent.news.submenu.ChannelDataHelper
import com.tencent.news.submenu.navigation.NavigationApi
import com.tencent.news.ui.PlaceholderHolder
import com.tencent.news.ui.module.event.StringEvent
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.lang.CollectionUtils
import com.tencent.news.utils.platform.ScreenUtils
import com.tencent.news.utils.text.StringUtil

import java.util.HashMap

import rx.Subscription
import rx.functions.Action1

@Service(service = CubeTaskService::class, singleton = true)
class CubeTaskManager2: CubeTaskService {

    private var currentVideo: VideoClickedInfo? = null
    /**
     * Played time and first start time per channel, keyed by channel id; resets never touch these
     * maps, so the values carry over from one task to the next.
     */
    private var playedDurations = HashMap<String, Long>()
    private var startTimes = HashMap<String, Long>()
    private var currentTask: CubeTaskTimer? = null
    /**
     * The delayed restart posted by startTask; cancelPendingLoad removes it before any new one is
     * scheduled.
     */
    private var pendingRunnable: Runnable? = null
    private var currentChannel: String? = null
    /**
     * The channel that resumePending restarts; a default reset clears it, while a reset called
     * with false keeps it.
     */
    private var pendingChannel: String? = null
    private var eventSubscription: Subscription? = null
    private var videoSubscription: Subscription? = null
    /**
     * The last resumed activity, compared on the next resume to detect a switch while a clicked
     * video is tracked.
     */
    private var currentActivity: Activity? = null

    override fun init() {
        // When the cube_task_enable switch is off, nothing is registered, so no task ever starts.
        if (!isCubeTaskEnabled()) return
        CubeTaskManager.fetchConcernedTabs()
        AppLifecycleNotifier.addListener(appLifecycleListener)
        AppUtil.getAppContext().registerActivityLifecycleCallbacks(activityCallback)
        if (!NavigationApi::class.java.isInterface) {
            throw IllegalArgumentException("receiver must be interface")
        }
        // If no NavigationApi implementation is found, channel changes are never delivered, and
        // only the one-time read at the end of init sets the channel.
        Services.get(NavigationApi::class.java, "_default_impl_", null)?.addListener(submenuListener)
        // 监听切 tab
        eventSubscription = RxBus.getDefault()
            .toObservable(StringEvent::class.java)
            .subscribe {
                // The news tab never resets the task, and the live tab keeps it only while a
                // clicked video is tracked; any other text, including a null event, resets it.
                if ("news_news" == it?.text) {
                    // ignore
                } else if ("news_live" == it?.text && currentVideo?.clicked.isTrue()) {
                    // ignore
                } else {
                    resetCurrentTask()
                }
            }
        // 收到该事件后释放
        RxBus.getDefault()
            .toObservable(PlaceholderHolder::class.java)
            .subscribe {
                // Releasing removes the lifecycle, navigation, tab-event and video listeners. The
                // placeholder subscription stays active.
                release()
            }
        // 监听视频事件
        videoSubscription = RxBus2.observeType(CardVideoStatusEvent::class.java)
            .subscribe(object : Action1<Any?> {
                fun onEvent(event: CardVideoStatusEvent?) {
                    // Events with a null or empty video id are dropped before handling.
                    if (event != null && !event.videoId.isNullOrEmpty()) {
                        handleVideoStatus(event)
                    }
                }
                override fun call(o: Any?) {
                    onEvent(o as CardVideoStatusEvent?)
                }
            })
        // 手动获取一次当前频道
        (ScreenUtils.getTopActivity() as? MainActivityHost)?.let {
            setCurrentChannel(it.currentNewsChannel)
        }
    }

    private fun handleVideoStatus(event: CardVideoStatusEvent) {
        val videoId = event.videoId
        if (videoId.isNullOrEmpty()) return
        when (event.status) {
            CardVideoStatusEvent.Status.FromListItemClick -> {
                // Records a clicked video with clicked set to true and hasShownInScreen set to
                // false, which arms the ShowInScreen and DismissInScreen checks.
                currentVideo = VideoClickedInfo(event.videoId!!, true, false)
            }

            CardVideoStatusEvent.Status.ShowInScreen -> {
                if (videoId == currentVideo?.videoId) {
                    currentVideo?.hasShownInScreen = true
                }
                // While a clicked video is tracked, a different video appearing on screen ends the
                // task.
                if (currentVideo?.clicked.isTrue()) {
                    if (currentVideo?.videoId != event.videoId) resetCurrentTask()
                }
            }

            CardVideoStatusEvent.Status.DismissInScreen -> {
                if (currentVideo?.clicked.isTrue() && videoId == currentVideo?.videoId) {
                    // Only a dismissal after the clicked video has been shown ends the task, so a
                    // dismiss that arrives before its first show is ignored.
                    if (currentVideo?.hasShownInScreen.isTrue()) {
                        resetCurrentTask()
                    }
                }
            }

            CardVideoStatusEvent.Status.OnVideoStart -> {
                // A video start is counted only when CubeTaskManager.isCareBottomFound() is true.
                if (CubeTaskManager.isCareBottomFound()) {
                    CubeTaskManager.reportCounter(event.videoId!!)
                }
            }

            else -> {}
        }
    }

    /**
     * submenu listener
     */
    private val submenuListener = object : NavigationApi.ChannelListener {
        override fun onChannelChanged(channelId: String?) {
            setCurrentChannel(channelId)
        }

        override fun onChannelSelected(channelId: String?) {}
    }

    private fun setCurrentChannel(channelId: String?) {
        // Channels outside the user and left channel lists are ignored, leaving currentChannel and
        // the running task unchanged.
        val isInChannel = CollectionUtils.containsItem(
            ChannelDataHelper.getUserChannelKeys()?.plus(ChannelDataHelper.getLeftChannelKeys()),
            channelId
        )
        if (!isInChannel) return
        val isChannelChanged = StringUtil.isNotEqualNonEmpty(channelId, currentChannel)
        currentChannel = channelId
        // A new channel ends the old task before starting one, while the same channel starts a
        // task only when none is running. For example, resumePending after a background reset
        // finds currentChannel equal to the pending id and currentTask null, so startTask runs.
        if (isChannelChanged) {
            resetCurrentTask()
            startTask(channelId)
        } else {
            if (currentTask == null) startTask(channelId)
        }
    }

    override fun stop() {
        resetCurrentTask()
    }

    /**
     * AppLifecycleListener
     */
    private val appLifecycleListener = object : AppStateListener {
        override fun onBackground() {
            // With a clicked video tracked, the reset also clears pendingChannel, so returning to
            // the foreground does not restart the task; otherwise pendingChannel survives and
            // onForeground restarts it.
            if (currentVideo?.clicked.isTrue()) {
                resetCurrentTask()
            } else {
                resetCurrentTask(false)
            }
        }

        override fun onForeground() {
            // Fetches the concerned tabs before resumePending restarts the pending channel.
            CubeTaskManager.fetchConcernedTabs()
            resumePending()
        }
    }

    /**
     * application activity lifecycle callback
     */
    private val activityCallback: ActivityLifecycleForwarder =
            object : ActivityLifecycleForwarder() {
                override fun onActivityResumed(activity: Activity) {
                    super.onActivityResumed(activity)
                    if (currentVideo?.clicked.isTrue() && currentActivity != null) {
                        // Resuming a different activity while a clicked video is tracked ends the
                        // task; the first resume only records the activity.
                        if (activity != currentActivity) resetCurrentTask()
                    }
                    currentActivity = activity
                }
            }

    override fun getPlayedDuration(channelId: String?): Long {
        // A null channel, or one that was never set, reads as 0; the setters below ignore a null
        // channel.
        if (channelId == null) return 0
        return playedDurations[channelId] ?: 0
    }

    override fun getStartTime(channelId: String?): Long {
        if (channelId == null) return 0
        return startTimes[channelId] ?: 0
    }

    override fun setPlayedDuration(channelId: String?, duration: Long) {
        if (channelId == null) return
        playedDurations[channelId] = duration
    }

    override fun setStartTime(channelId: String?, duration: Long) {
        if (channelId == null) return
        startTimes[channelId] = duration
    }

    override fun resumePending() {
        // Does nothing when no channel is pending; otherwise it goes through setCurrentChannel, so
        // the channel-list check applies again.
        val toResume = pendingChannel ?: return
        setCurrentChannel(toResume)
    }

    private fun createTask(channelId: String?): CubeTaskTimer? {
        if (channelId == null) return null
        // Returns null when CubeTaskManager has no task for the channel, which leaves currentTask
        // null and posts nothing.
        val taskData = CubeTaskManager.findTabTask(channelId) ?: return null
        // The task duration is multiplied by 1000 before it reaches the timer, so a duration of 30
        // becomes 30000.
        return CubeTaskTimer(channelId, taskData.duration * 1000)
    }

    private fun scheduleLoad(channelId: String?) {
        pendingRunnable = Runnable {
            // If it fires after a reset has cleared currentTask, it does nothing; otherwise it
            // reports the running task, keeps pendingChannel and starts the next task for the same
            // channel, so tasks repeat back to back.
            if (currentTask == null) return@Runnable
            resetCurrentTask(false)
            startTask(channelId)
        }
    }

    private fun startTask(channelId: String?) {
        // pendingChannel is set even when no task is created, so resumePending may retry a channel
        // that has no task.
        pendingChannel = channelId
        cancelPendingLoad()
        val task = createTask(channelId)
        if (task != null) {
            // The start time is recorded only the first time, or when the stored value is 0 or
            // less, so later restarts keep the original value.
            if (!startTimes.containsKey(channelId)) {
                setStartTime(channelId, System.currentTimeMillis())
            } else if (startTimes[channelId]!! <= 0) {
                setStartTime(channelId, System.currentTimeMillis())
            }
            task.markStart()
            // scheduleLoad must run before the post below, because it assigns the pendingRunnable
            // that gets posted.
            scheduleLoad(channelId)
            if (!CubeTaskService::class.java.isInterface) {
                throw IllegalArgumentException("receiver must be interface")
            }
            val duration = Services.get(CubeTaskService::class.java, "_default_impl_", null)
                ?.getPlayedDuration(channelId) ?: 0L
            // The delay subtracts time already played: if getIntervalMs() returns 30000 and 12000
            // ms have been played, the restart fires after 18000 ms. With no CubeTaskService
            // found, played time counts as 0.
            val delay = task.getIntervalMs() - duration
            AppUtil.postToMainThreadDelayed(pendingRunnable, delay)
        }
        currentTask = task
    }

    private fun cancelPendingLoad() {
        // Removes the posted restart and drops the reference, so the next scheduleLoad starts
        // fresh.
        AppUtil.removeFromMainThread(pendingRunnable)
        pendingRunnable = null
    }

    private fun resetCurrentTask(clearPending: Boolean = true) {
        cancelPendingLoad()
        if (clearPending.isTrue()) {
            pendingChannel = null
        }
        // Each reset ends clicked-video tracking, and checkAndReport runs on the task before it is
        // dropped, so every reset reports the running timer.
        currentVideo = null
        currentTask?.checkAndReport()
        currentTask = null
    }

    /**
     * 重置当前任务并移除各类监听
     */
    private fun release() {
        // Reports and drops the running task before the listeners are removed.
        resetCurrentTask()
        // lifecycle 移除监听
        AppLifecycleNotifier.removeListener(appLifecycleListener)
        AppUtil.getAppContext().unregisterActivityLifecycleCallbacks(activityCallback)
        // navigation 移除监听
        if (!NavigationApi::class.java.isInterface) {
            throw IllegalArgumentException("receiver must be interface")
        }
        Services.get(NavigationApi::class.java, "_default_impl_", null)?.removeListener(submenuListener)
        eventSubscription?.unsubscribe()
        videoSubscription?.unsubscribe()
    }

    /**
     * Reads the remote switch, with true as the fallback value passed to RDConfig.
     */
    private fun isCubeTaskEnabled() = RDConfig.getBoolean("cube_task_enable", true)
}
