/*
 * Runs a video in a floating picture-in-picture host and keeps the host's on-screen actions in
 * step with playback. startPip must run first: it stores the host and config that every later
 * callback uses, sizes the window and attaches the shared video view. Player and progress
 * callbacks then push new action lists to the host and record the last position, and user actions
 * pause, resume, resize or dismiss. On teardown the widget unbinds from the shared controller and
 * saves watch history from the last recorded position and duration.
 */
package com.tencent.news.video.pip

import android.content.Context
import android.view.KeyEvent
import android.view.View
import android.widget.Toast
import com.tencent.news.activitymonitor.ActivityMonitor
import com.tencent.news.activitymonitor.PipExemptActivity
import com.tencent.news.data.ItemClassifier
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.extension.getDimenPixels
import com.tencent.news.kkvideo.detail.longvideo.history.HistorySaver
import com.tencent.news.kkvideo.detail.longvideo.history.LongVideoHistory
import com.tencent.news.kkvideo.detail.longvideo.history.LongVideoHistoryHelper2
import com.tencent.news.pip.PipConfig
import com.tencent.news.pip.PipController2
import com.tencent.news.pip.PipHost
import com.tencent.news.pip.PipMode
import com.tencent.news.pip.action.ActionItem
import com.tencent.news.qnplayer.VideoPlayerListener
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.res.ResourceIds
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.tip.ToastHelper2
import com.tencent.news.video.PlayerRecycler
import com.tencent.news.video.TNVideoView
import com.tencent.news.video.api.VideoPlayer
import com.tencent.news.video.utils.AppOpsPermission
import com.tencent.news.video.videoprogress.PlayProgressListener
import java.lang.ref.SoftReference
import kotlin.jvm.JvmOverloads

/**
 * The player and callback are held through soft references, so either may be cleared by the
 * garbage collector before onPipError reads them.
 */
class VideoPipWidget @JvmOverloads constructor(videoPlayer: VideoPlayer, private val params: PipParams, private val keepPlaying: Boolean = false, callback: (() -> Unit)? = null) : PipController2(), VideoPlayerListener, PlayProgressListener {

    private val videoProviderRef: SoftReference<VideoPlayer>
    private val callbackRef: SoftReference<(() -> Unit)?>
    /**
     * Extra controllers that receive the same dismiss, result and pause/resume events; startPip
     * adds at most one reporter here.
     */
    private val subWidgets = ArrayList<PipController2>()
    /**
     * Returns false without saving unless the primary item falls in the checked article type
     * group; otherwise it attaches that item to the history and returns the save result.
     */
    private val historyListener = HistorySaver { s, h ->
        if (!ItemClassifier.isArticleTypeInGroup227To229(params.primaryItem)) {
            false
        } else {
            h.pageItem = params.primaryItem
            LongVideoHistoryHelper2.save(s, h)
        }
    }
    private val pipController = PipVideoController.getInstance()
    /**
     * -1 marks no valid progress yet; saveHistory skips saving while either value is still
     * negative.
     */
    private var currentPosition = -1L
    private var totalDuration = -1L
    private var pipConfig: PipConfig? = null

    fun getParams() = params

    override fun shouldKeepPlaying() = keepPlaying

    /**
     * When the float-window permission is missing, it shows a toast and stops, so no navigation
     * happens. Otherwise it routes to the item's channel page on the topmost non-exempt activity
     * and passes the video url.
     */
    override fun onPipDismiss() {
        subWidgets.forEach { it.onPipDismiss() }
        val context = container.getContext()
        // 无权限启动
        if (!AppOpsPermission.hasFloatWindowPermission(context)) {
            ToastHelper2.getInstance().showFor("暂无从后台唤起示例应用的权限，请设置后台弹出界面权限或手动切换", Toast.LENGTH_LONG)
            return
        }
        pipController.onPipStart()

        RouterFacade.requestForItemChannel(getTopActivityContext(), params.item ?: params.resolveItem(), params.title)
                .withBoolean("disable_jump_tab2", true)
                .withString("com.tencent.news.play_video", params.url).navigate()
    }

    override fun onKeyEvent(keyCode: Int, event: KeyEvent) = pipController.onKeyDown(keyCode, event)

    override fun onPipShown() = pipController.pauseForPip(true)

    override fun onPipHidden() = pipController.resume()
    /**
     * Forces the shared view visible, registers the held player under a fixed key and reads it
     * back. It stops early if the registry returns nothing, which can happen once the soft
     * reference is cleared. It then binds the player, listens for progress, starts stay-time
     * reporting and finally calls the caller's callback if it is still held.
     */
    override fun onPipError() {
        videoView.apply {
            if (visibility != View.VISIBLE) visibility = View.VISIBLE
        }
        videoView.requestLayout()
        PlayerRecycler.addProvider("provider_key_live", videoProviderRef.get())

        val player = PlayerRecycler.getProvider("provider_key_live") ?: return

        pipController.bindPipContent(params, videoView, player)
        pipController.setPlayerCallback(this)
        pipController.getVideoProgress()?.addListener(this)

        // 视频浮窗播放统计
        FloatVideoStayTimeReporter.startReport(params.resolveItem(), params.title)
        container.getActionHandler()?.updateActions(listOfNotNull(PipActions.startPlayAction, getVideoAction(), TimedHideAction(true)))

        callbackRef.get()?.invoke()
    }

    /**
     * Notifies sub-widgets first, then unbinds from the controller before hiding the view. History
     * is saved last from the last values recorded by onProgress.
     */
    override fun onPipResult(isResume: Boolean, reason: Int) {
        subWidgets.forEach { it.onPipResult(isResume, reason) }
        pipController.detach()
        pipController.setPlayerCallback(null)
        pipController.clearState()
        pipController.getVideoProgress()?.removeListener(this)

        videoView.apply {
            if (visibility != View.GONE) visibility = View.GONE
        }

        FloatVideoStayTimeReporter.cancelPendingReport("hide")

        ViewUtils.setVisibilityValue(videoView, View.GONE)

        saveHistory(currentPosition, totalDuration)
    }

    /**
     * Size choice: enabled and shown gives landscape, enabled and not shown gives portrait,
     * disabled gives default.
     */
    override fun startPip(container: PipHost, config: PipConfig) {
        this.container = container
        this.pipConfig = config
        // The report sub-widget is added only in activity mode, and only once per widget.
        if(container.getPipMode() == PipMode.ACTIVITY && subWidgets.none { it is PipReporter }) {
            subWidgets += PipReporter()
        }
        val size = if (params.isEnabled) {
            if (params.shown) getLandscapeSize() else getPortraitSize()
        } else getDefaultSize()
        config.width = size.first
        config.height = size.second
        container.setPipContent(videoView)
        /**
         * container.setContent设置后，更新一下最新大小
         */
        container.updateSize(config)
    }

    /**
     * Set only by startPip; any callback reaching container before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var container: PipHost

    override fun onProgress(currentTime: Long, totalTime: Long, elapsedTime: Int) {
        // Ignores negative positions and zero durations, which also keeps the ratio below from
        // dividing by zero. For example 15000 of 60000 ms gives progress 0.25.
        if (currentTime < 0 || totalTime <= 0) return
        currentPosition = currentTime
        totalDuration = totalTime
        container.getActionHandler()?.updateActions(listOf(ProgressAction(currentTime.toFloat() / totalTime)))
    }

    override fun onVideoStart() {
        FloatVideoStayTimeReporter.cancelPendingReport("start")
        // 视频浮窗播放统计
        FloatVideoStayTimeReporter.startReport(params.resolveItem(), params.title)
        container.getActionHandler()?.updateActions(listOfNotNull(PipActions.startPlayAction, getVideoAction(), TimedHideAction(false)))
    }

    override fun onVideoPause() {
        FloatVideoStayTimeReporter.cancelPendingReport("pause")
        container.getActionHandler()?.updateActions(listOfNotNull(ExtraInfoAction(), getVideoAction(), TimedHideAction(true, -1L)))
    }

    override fun onVideoStop(playStopType: Int, errorCode: Int, exStr: String?) {
        container.getActionHandler()?.updateActions(listOfNotNull(ExtraInfoAction(mapOf("jump" to getJumpFlag(params))), getVideoAction(), TimedHideAction(true, -1L)))
        FloatVideoStayTimeReporter.cancelPendingReport("stop")
        // A stop with error code 455 leaves history unsaved; every other stop saves the last
        // recorded progress.
        if (errorCode != 455) {
            saveHistory(currentPosition, totalDuration)
        }
    }

    override fun onVideoComplete(isCompleted: Boolean) {
        // When applyVideoSize finds no pip item it returns false, and the completed window instead
        // shows the jump flag so a tap can open the full page.
        if (!applyVideoSize()) {
            container.getActionHandler()?.updateActions(listOf(ExtraInfoAction(mapOf("jump" to getJumpFlag(params))), TimedHideAction(true, -1L)))
        }
        FloatVideoStayTimeReporter.cancelPendingReport("complete")
    }

    private fun saveHistory(currentTime: Long, totalTime: Long) {
        // Only index 11 records history, while getJumpFlag also marks index 12 as jumpable.
        if (params.index != 11) return
        val item = params.item ?: params.resolveItem() ?: return

        if (currentTime < 0 || totalTime <= 0) return
        val totalTime2 = totalTime.toFloat()
        // Within 2000 ms of the end counts as fully watched. For a 60000 ms video, 58500 gives
        // 1.0, while 30000 gives 0.5.
        val percent = if (totalTime - currentTime <= 2000f) 1.0f else currentTime / totalTime2
        historyListener.save(2,
                LongVideoHistory(playItem = item, playTime = currentTime, playPercent = percent))
    }

    /**
     * 101 pauses and 102 resumes, both forwarded to sub-widgets. 105 resizes to the current item's
     * orientation, and other event codes are ignored.
     */
    override fun onAction(event: Int, params: Map<String, Any?>?) {
        when (event) {
            101 -> {
                subWidgets.forEach { it.onAction(event, params) }
                pipController.pauseForPip(false)
            }
            102 -> {
                // A jump flag of "1" routes the tap to onPipDismiss. subWidgets and pipController
                // then never receive this event.
                if (params?.get("jump") as? String == "1") {
                    onPipDismiss()
                } else {
                    subWidgets.forEach { it.onAction(event, params) }
                    pipController.resumePlayback()
                }
            }
            105 -> applyVideoSize()
        }
    }

    private fun getVideoAction(): ActionItem? = null

    private fun getJumpFlag(params: PipParams): String {
        return if (params.index == 11 || params.index == 12) "1" else ""
    }

    /**
     * Vertical items get the portrait size and others the default; it returns true whenever a pip
     * item exists.
     */
    private fun applyVideoSize(): Boolean {
        val pipItem = pipController.getPipItem() ?: return false

        container.getActionHandler()?.updateActions(listOfNotNull(ExtraInfoAction(), getVideoAction(), TimedHideAction(true, -1L)))
        val size = if (pipItem.isVertical()) getPortraitSize() else getDefaultSize()
        pipConfig?.width = size.first
        pipConfig?.height = size.second
        container.updateSize(pipConfig)

        return true
    }

    /**
     * Walks the page activities from last to first and returns the first that is not a
     * PipExemptActivity. When the list is empty or every entry is exempt, it falls back to the
     * application context.
     */
    private fun getTopActivityContext(): Context {
        val activities = ActivityMonitor.getPageActivities()
        return if (activities.size == 0) {
            AppUtil.getGlobalApplication()
        } else {
            (activities.size - 1 downTo 0)
                    .firstOrNull { activities[it] !is PipExemptActivity }
                    ?.let { activities[it] } ?: return AppUtil.getGlobalApplication()
        }
    }

    companion object {

        /**
         * These sizes are shared by every instance; landscape reuses the default dimensions with
         * width and height swapped.
         */
        private val defaultSize = getDimenPixels(ResourceIds.pipWidth) to getDimenPixels(ResourceIds.pipHeight)
        private val portraitSize = getDimenPixels(ResourceIds.pipPortraitWidth) to getDimenPixels(ResourceIds.pipPortraitHeight)
        private val landscapeSize = getDimenPixels(ResourceIds.pipHeight) to getDimenPixels(ResourceIds.pipWidth)

        fun getDefaultSize() = defaultSize

        fun getPortraitSize() = portraitSize

        fun getLandscapeSize() = landscapeSize
        /**
         * One view per process, created lazily on the application context and reused by every
         * widget, so showing or hiding it affects whichever widget is active.
         */
        val videoView: TNVideoView by lazy {
            TNVideoView(AppUtil.getGlobalApplication())
        }
    }

    init {
        // Only soft references are kept, so this widget does not hold the player or callback
        // alive.
        videoProviderRef = SoftReference(videoPlayer)
        callbackRef = SoftReference(callback)
    }
}
