/*
 * Plays a live or video item in a channel header and keeps it from playing alongside the
 * page-level player that it finds through the context. When its own video starts, it binds to that
 * page player once, routes the page player's key and progress events back here, stops the page
 * video if needed and refreshes the live-status badge. Live-status pushes arrive through
 * notifyStateChange, are ignored if they repeat the last status or name a different item, and
 * either refresh the badge and playback or stop the player and hide the view. enterPip freezes the
 * player while a picture-in-picture widget takes over and frees it afterwards. onPageHide and
 * release unbind from the page player.
 */
package com.tencent.news.biz.tag724.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.KeyEvent
import android.widget.FrameLayout
import com.tencent.news.config.rdelivery.RDConfig
import com.tencent.news.data.ItemClassifier
import com.tencent.news.extension.getDimenPixels
import com.tencent.news.extension.postDelayed
import com.tencent.news.extension.SchedulerDispatch
import com.tencent.news.kkvideo.VideoPlayer
import com.tencent.news.kkvideo.player.PlayerKeyHandler
import com.tencent.news.model.pojo.AutoPlayRoseLiveInfo
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.VideoInfo
import com.tencent.news.model.pojo.mapToLiveStatus
import com.tencent.news.pip.PipManager
import com.tencent.news.pollbusline.api.PollLogger
import com.tencent.news.ui.listitem.common.LiveStatusHelper
import com.tencent.news.ui.mainchannel.VideoPlayerContainerFinder
import com.tencent.news.utils.AppUtil
import com.tencent.news.video.pip.PipParams
import com.tencent.news.video.pip.VideoPipManager
import com.tencent.news.video.pip.VideoPipWidget
import com.tencent.news.video.pip.tryEnterPip
import com.tencent.news.video.videoprogress.PlayProgressListener
import com.tencent.news.video.view.viewconfig.VideoViewConfig
import com.tencent.news.widget.nb.view.ModuleVideoContainer
import com.tencent.news.widget.nb.view.VideoUiCallback

class Channel724HeaderLiveContainer @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ModuleVideoContainer(context, attrs) {
    /**
     * Set by onScrollPercentChange and read only when this header's video starts.
     */
    private var isCollapse = false
    private var item: Item? = null
    /**
     * Last status applied by handleStatusChange, with -1 for none yet; it is reset when attach
     * gets a different video item, so the next status for the new item is not dropped as a repeat.
     */
    private var currentState = -1

    /**
     * Page-level player, bound lazily by initPageVideoPageLogic and cleared by onPageHide and
     * release.
     */
    private var pageVideoPageLogic: VideoPlayer? = null
    /**
     * Held as one instance so that removeProgressListener is given the same listener that
     * setProgressListener registered.
     */
    private var pageVideoProgressListener: PlayProgressListener = PlayProgressListener { now, dur, type ->
        onPageVideoProgress(this, now, dur, type)
    }
    private var liveStatusWidget: LiveStatusHelper? = null

    init {
        configDoNotCountDown()
        configPlayCondition(ModuleVideoContainer.PlayCondition().setModulePriority().build())
        setCallback(object : ModuleVideoContainer.PlayerCallback {
            override fun onVideoStart() {
                initPageVideoPageLogic()

                // The page video is stopped when the header is collapsed or the page player is
                // still playing.
                if (isCollapse || pageVideoPageLogic?.isPlaying == true) {
                    pageVideoPageLogic?.stopPlayVideo()
                }
                liveStatusWidget?.updateLiveStatus(mVideoItem)

                if (VideoPipManager.canEnterPip(mVideoItem)) {
                    VideoPipManager.dismissPip()
                }
            }

            override fun onVideoStop(reason: Int, errCode: Int, errMsg: String) {
            }

            override fun onVideoComplete() {
            }

            override fun onVideoPause() {
            }

            override fun onVideoPrepared() {
            }

            override fun onPlayPrepare() {
            }

            override fun onStatusChanged(status: Int) {
            }
        })
    }

    // Frees the player that was frozen while entering picture-in-picture.
    private var freePlayer: Runnable = Runnable { mVideoPlayController.freePlayer() }

    /**
     * After this, the next onVideoStart binds to the page player again, because the field is null.
     */
    fun onPageHide() {
        pageVideoPageLogic?.removeProgressListener(pageVideoProgressListener)
        pageVideoPageLogic?.setKeyHandler(null)
        pageVideoPageLogic = null
    }

    override fun release() {
        pageVideoPageLogic?.removeProgressListener(pageVideoProgressListener)
        pageVideoPageLogic?.setKeyHandler(null)
        pageVideoPageLogic = null
        super.release()
    }

    /**
     * Runs its body only while the field is null; the key handler reports this header's playing
     * state and passes key events to this header's controller.
     */
    private fun initPageVideoPageLogic() {
        if (pageVideoPageLogic == null) {
            pageVideoPageLogic = VideoPlayerContainerFinder.getVideoPlayerContainer(context)?.videoPageLogic
            pageVideoPageLogic?.setKeyHandler(object : PlayerKeyHandler {
                override fun isPlaying(): Boolean {
                    return this@Channel724HeaderLiveContainer.isPlaying(mVideoItem)
                }

                override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
                    return pageOnKeyDown(keyCode, event)
                }

                override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
                    return pageOnKeyUp(keyCode, event)
                }
            })
            pageVideoPageLogic?.setProgressListener(pageVideoProgressListener)
        }
    }

    /**
     * Clip playback here has no control panel, rotation, seeking or buffering UI.
     */
    override fun buildNormalConfig(info: VideoInfo?): VideoViewConfig {
        return super.buildNormalConfig(info).apply {
            speedEnabled = true
            hdEnabled = true
            subtitleEnabled = true
            panelVisible = false
            rotateEnabled = false
            preloaded = true
            seekEnabled = false
            bufferEnabled = false
        }
    }

    /**
     * Live playback uses the same settings as clips, with replay also off and retry on.
     */
    override fun buildLiveConfig(): VideoViewConfig {
        return super.buildLiveConfig().apply {
            speedEnabled = true
            hdEnabled = true
            subtitleEnabled = true
            panelVisible = false
            rotateEnabled = false
            replayEnabled = false
            retryEnabled = true
            preloaded = true
            seekEnabled = false
            bufferEnabled = false
        }
    }

    override fun createBottomView(): VideoUiCallback = Channel724LiveBottomView(context)

    override fun attach(moduleItem: Item?, videoItem: Item?): ModuleVideoContainer {
        // Compared by equals before item is overwritten; true for the first attach or for a new
        // video item.
        val n = item != videoItem
        item = videoItem
        return super.attach(moduleItem, videoItem).apply {
            if (n) currentState = -1
            liveStatusWidget?.updateLiveStatus(videoItem)
        }
    }

    override fun initVideo() {
        super.initVideo()
        mVideoPlayController.onScreenModeChanged(0, false, null, true, true)
        val widget = LiveStatusHelper(context)
        // -2 is LayoutParams.WRAP_CONTENT for both width and height.
        val params = FrameLayout.LayoutParams(-2, -2)
        params.gravity = Gravity.TOP or Gravity.START
        params.leftMargin = getDimenPixels(com.tencent.news.res.R.dimen.module_page_day_night_ul_space_285)
        params.topMargin = getDimenPixels(com.tencent.news.res.R.dimen.D10)
        addView(widget.getContainer(), params)
        // Until initVideo runs, liveStatusWidget is null and every earlier updateLiveStatus call
        // is skipped by the ?. operator.
        liveStatusWidget = widget
        widget.showLiveStatus = true
    }

    fun onScrollPercentChange(pos: Int, progress: Float) {
        // Only a progress of 1 or more counts as collapsed, so 0.99 leaves isCollapse false.
        isCollapse = progress >= 1f
    }

    fun notifyStateChange(id: String, state: Int) {
        handleStatusChange(id, state)
    }

    private var onLiveStateChangeListener: ((String, Int) -> Unit)? = null
    fun setOnLiveStateChangeListener(listener: (String, Int) -> Unit) {
        onLiveStateChangeListener = listener
    }

    /**
     * Example: currentState is 1. A repeated 1 returns at once. A 3 for another id returns and
     * leaves currentState at 1. A 3 for the shown item is logged, stored and passed to the
     * listener, and then the player stops and the view is set to GONE.
     */
    private fun handleStatusChange(id: String, roseStatus: Int) {
        if (roseStatus == currentState) return
        val item = mVideoItem ?: return
        if (item.id != id) return
        PollLogger.log("Article ($id) live status changed from $currentState to $roseStatus", "724_channel")
        currentState = roseStatus
        onLiveStateChangeListener?.invoke(id, roseStatus)
        // Status 1 writes the mapped status into the item and refreshes the badge. For rose-live
        // items or items that ItemClassifier.isArticleType575 matches, playback is updated only
        // while the view is attached and not already playing this item.
        if (roseStatus == 1) {
            this.item?.roseLiveStatus = roseStatus.mapToLiveStatus().toString()
            liveStatusWidget?.updateLiveStatus(this.item)
            if (mVideoItem.isRoseLive || ItemClassifier.isArticleType575(mVideoItem)) {
                if (isAttach && !isPlaying(this.item)) {
                    updateAndHandleLiveStatus(mVideoItem)
                }
            }
        } else {
            mVideoPlayController?.stop()
            if (visibility != GONE) {
                visibility = GONE
            }
        }
    }

    /**
     * Returns false when there is no controller, so the page handles the key itself.
     */
    fun pageOnKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return mVideoPlayController?.onKeyDown(keyCode, event) ?: false
    }

    fun pageOnKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        if (event == null) return false
        // Only the first BACK key-up, with repeatCount 0, can be claimed, and only while the
        // player is ready. Every other event returns false.
        return if (event.action == KeyEvent.ACTION_UP && event.keyCode == KeyEvent.KEYCODE_BACK && event.repeatCount == 0) mVideoPlayController?.isPlayerReady()
            ?: false else false
    }

    override fun getVideoScene(): Int = 1


    /**
     * Returns false without touching the player when the remote switch is off.
     */
    fun enterPip(): Boolean {
        if (!isEnable724LiveEnterPip) return false
        val liveInfo = PipParams(item = item)
        liveInfo.withItemTitle(item, mChannel)
        liveInfo.shown = true
        // The widget is enabled only for a known portrait size. For example, 720x1280 gives true,
        // while 1280x720 or 0x0 gives false.
        val n = mVideoPlayController.videoWidth > 0 && mVideoPlayController.videoHeight > 0
        val n2 = mVideoPlayController.videoWidth < mVideoPlayController.videoHeight
        liveInfo.withEnabled(n && n2)
        val live = VideoPipWidget(mVideoPlayController, liveInfo, keepPlaying = true)
        // A release still pending from an earlier entry is dropped before the player is frozen.
        SchedulerDispatch.postToEntryQueue(freePlayer)
        mVideoPlayController.frozenPlayer()
        val v = tryEnterPip(context, live)
        // On failure the player is freed at once. On success the release is posted 2000 ms later.
        if (!v) mVideoPlayController.freePlayer() else freePlayer.postDelayed(2000L)
        return v
    }

    /**
     * Marks the shown item's roseLiveStatus as "2" and refreshes the badge, then skips the
     * parent's handling while any PiP session exists.
     */
    override fun handleLiving(info: AutoPlayRoseLiveInfo, item: Item?) {
        if (item == mVideoItem) {
            item?.roseLiveStatus = "2"
            liveStatusWidget?.updateLiveStatus(item)
        }
        if (PipManager.hasSessions()) return
        super.handleLiving(info, item)
    }

    companion object {
        /**
         * The page-level player's progress (also through Channel724ProgressListener): while this
         * header plays its own item, the page player is stopped on the UI thread.
         */
        @JvmStatic
        fun onPageVideoProgress(container: Channel724HeaderLiveContainer?, playTime: Long, duration: Long, progress: Int) {
            val self = container ?: return
            if (self.isPlaying(self.mVideoItem)) {
                AppUtil.runOnUiThread { self.pageVideoPageLogic?.stopPlayVideo() }
            }
        }
    }
}

/**
 * Read once on first access and then cached by lazy, with true passed to getSwitch as the fallback
 * value.
 */
private val enable724LiveEnterPipLazy: Lazy<Boolean> = lazy {
    RDConfig.getSwitch("enable_724_live_pip", true)
}

/**
 * Computed on each access, but the getter goes through the lazy value, so it always returns the
 * first result.
 */
internal val isEnable724LiveEnterPip: Boolean get() = getEnable724LiveEnterPip()

private fun getEnable724LiveEnterPip(): Boolean {
    return enable724LiveEnterPipLazy.value
}
