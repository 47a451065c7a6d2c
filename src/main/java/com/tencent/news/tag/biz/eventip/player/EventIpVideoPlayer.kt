/*
 * Plays an item's video in a TNVideoView and moves playback into a lazily created overlay view
 * when status 3002 arrives, returning it to the original view on 3001. The constructor builds one
 * shared VideoViewConfig and wires status, history, interceptor and capture listeners into the
 * player core. Each createDataSource call builds playback parameters, stores pip data and hands it
 * to the pending pip behavior. The pip behaviors read that data back through preparePipData, so it
 * is null until a data source has been built. Sharing goes through shareHelper's dialog, both from
 * the avatar click and from captured video frames.
 */
package com.tencent.news.tag.biz.eventip.player

import android.content.Context
import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import com.tencent.news.base.QuitUtils
import com.tencent.news.extension.findContentView
import com.tencent.news.kkvideo.config.VideoDataSource
import com.tencent.news.kkvideo.detail.longvideo.history.LongVideoHistoryRecorder
import com.tencent.news.kkvideo.player.PlayerItemUtils
import com.tencent.news.kkvideo.report.ReportPageState
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.VideoParams
import com.tencent.news.model.pojo.VideoReportInfo
import com.tencent.news.model.pojo.VideoValue
import com.tencent.news.qnplayer.DefaultPlayerViewFactory
import com.tencent.news.qnplayer.ItemSource
import com.tencent.news.qnplayer.PlayItem
import com.tencent.news.qnplayer.SimpleVideoPlayer
import com.tencent.news.qnplayer.api.CaptureCallback
import com.tencent.news.share.ShareDialogController
import com.tencent.news.share.ShareDialogHolder
import com.tencent.news.share.SnapshotPolicy
import com.tencent.news.share.SnapshotProvider
import com.tencent.news.share.behavior.ShareCaptureBehavior
import com.tencent.news.share.utils.ShareThumbUtils
import com.tencent.news.tag.biz.eventip.api.EventIpPlaybackControl
import com.tencent.news.video.TNVideoView
import com.tencent.news.video.VideoIpPreference
import com.tencent.news.video.api.inter.VideoInterceptor
import com.tencent.news.video.behavior.PlayerAttachBehavior
import com.tencent.news.video.interceptor.InterceptorListener
import com.tencent.news.video.pip.VideoPendingPipBehavior
import com.tencent.news.video.pip.VideoPipBehavior
import com.tencent.news.video.pip.PipParams
import com.tencent.news.video.videointerface.StatusListener
import com.tencent.news.video.view.viewconfig.VideoViewConfig
import com.tencent.qqlive.module.videoreport.collect.EventCollector

/**
 * eventIpListener is stopped while playback sits in the overlay and started again on return;
 * canPlay is evaluated by the core interceptor each time it is consulted, not captured once.
 */
class EventIpVideoPlayer(
    context: Context,
    view: TNVideoView,
    private val shareHelper: ShareDialogHolder,
    private var eventIpListener: EventIpPlaybackControl?,
    private var item: Item,
    interceptor: InterceptorListener? = null,
    canPlay: () -> Boolean
) : SimpleVideoPlayer(context, DefaultPlayerViewFactory(1, view)), SnapshotProvider,
    StatusListener {

    /**
     * Assigned once in init and reused by every data source, so createDataSource's reassignment of
     * onAvatarClick always targets the most recently bound item.
     */
    private val viewConfig: VideoViewConfig

    /** 当前播放视图 */
    private var currentView: TNVideoView = view

    /** 原来的主视图 */
    private var originalView = view

    /** 浮层视图，画中画时按需创建 */
    private var overlayView: TNVideoView? = null

    /**
     * Written by createDataSource and returned by preparePipData; null before the first data
     * source is built.
     */
    private var pipData: PipParams? = null

    /** 画中画待处理行为 */
    private val pendingPipBehavior: VideoPendingPipBehavior by lazy {
        // The lambda reads currentView at call time, so the behavior sees the overlay after a
        // switch. Being lazy, the instance is first created by createDataSource or by release.
        VideoPendingPipBehavior(context, attachBehaviorCore, { currentView })
    }

    init {
        viewConfig = VideoViewConfig().apply {
            bottomBarVisible = false
            replayEnabled = true
            autoPlayEnabled = false
            loopEnabled = true
            shareEnabled = true
            speedEnabled = false
            // Entering pip quits the activity through QuitUtils; the fallback sets originalView
            // back to 3001 only when it is currently 3002.
            onShareClick = VideoPipBehavior(context,
                attachBehaviorCore,
                attachBehaviorCore,
                this@EventIpVideoPlayer::preparePipData,
                enterPipAction = { QuitUtils.quitActivity2(context) },
                fallbackAction = {
                    // 画中画状态下恢复为普通状态
                    if (originalView.viewStatus == 3002) {
                        originalView.viewStatus = 3001
                    }
                })
        }
        // Applied to the original view only; an overlay created later keeps TNVideoView's own
        // defaults.
        view.setAspectRatio(1.777f)
        view.setEnableRoundCorner(false)

        // 注册播放状态监听器
        listenerBridge.setVideoStatusListener(this)
        // 注册历史记录记录器
        attachBehaviorCore.setHistoryListener(LongVideoHistoryRecorder)
        attachBehaviorCore.setCoreListener(VideoInterceptor { canPlay() })
        attachBehaviorCore.setPlayerCallback(VideoIpPreference)

        // getSnapshot triggers captureVideoFrame, and the resulting frame arrives in
        // ScreenshotShareCallback.onCaptureScreen.
        listenerBridge.setPlayerCallback(ScreenshotShareCallback(context, this))
        attachBehaviorCore.addInterceptor(interceptor)
    }

    /**
     * Unchecked cast: PlayerAttachBehavior requests get attachBehavior, and every other class is
     * delegated to the superclass.
     */
    override fun <T> getBehavior(clz: Class<*>): T? {
        if (clz == PlayerAttachBehavior::class.java) {
            return attachBehavior as T
        }
        return super.getBehavior(clz)
    }

    override fun canGetSnapshot(): Boolean {
        return SnapshotPolicy.isSnapshotAllowed(this)
    }

    override fun getSnapshot() {
        attachBehaviorCore.captureVideoFrame()
    }

    // ===================================================================
    // StatusListener 实现
    // ===================================================================

    override fun onStatusChanged(status: Int) {
        // 画中画处理：在状态变化时，根据需要创建或使用浮层 View
        when (status) {
            // 进入画中画
            3002 -> {
                // The overlay is created once, added to the content view found from its context,
                // and reused on later 3002 changes.
                var ov = overlayView
                if (ov == null) {
                    ov = TNVideoView(context)
                    overlayView = ov
                    ov.context.findContentView()?.addView(ov)
                }
                currentView = ov
                if (ov.visibility != View.VISIBLE) ov.visibility = View.VISIBLE
                attachBehaviorCore.setVideoView(ov)
                eventIpListener?.stop()
            }
            // 恢复普通播放
            3001 -> {
                // The overlay is hidden rather than removed, so re-entering 3002 reuses the same
                // instance.
                currentView = originalView
                overlayView?.let {
                    if (it.visibility != View.GONE) {
                        it.visibility = View.GONE
                    }
                }
                attachBehaviorCore.setVideoView(originalView)
                eventIpListener?.start()
            }

        }
    }

    override fun release() {
        // 释放画中画行为
        pendingPipBehavior.release()
        // Detaching and clearing the overlay makes the next 3002 status create a new one.
        overlayView?.let { (it.parent as? ViewGroup)?.removeView(it) }
        overlayView = null
    }

    private class ScreenshotShareCallback(
        private val context: Context,
        private val player: EventIpVideoPlayer
    ) : CaptureCallback {

        override fun onCaptureScreen(bitmap: Bitmap?) {
            // A null frame produces no share.
            if (bitmap == null) return
            // The frame is composed with originalView even when playback is currently in the
            // overlay.
            ShareCaptureBehavior.captureWithFrame(
                context,
                player.originalView,
                bitmap,
                player.shareHelper.shareDialog as ShareDialogController?
            )
        }
    }

    // ===================================================================
    // SimpleVideoPlayer 实现
    // ===================================================================

    override fun createDataSource(source: ItemSource): VideoDataSource {
        val pageItem = source.item
        val pageChannel = source.title
        val playVideoInfo: VideoValue? = pageItem.playVideoInfo
        // Missing play info gives an empty vid, which is used both for the video params and for
        // the pip url below.
        val vid = if (playVideoInfo == null) "" else playVideoInfo.vid

        val videoParams = VideoParams.Builder()
            .setItem(pageItem)
            .setVid(vid)
            .setTitle(pageItem.title)
            .supportFhd(false)
            .setAdOn(false)
            .apply { if (source.isIgnoreSameVid) setIgnoreSameVid(true) }
            .create()

        // Stored before startPip so that preparePipData returns this item's data.
        pipData = PipParams(12, pageItem).withItemTitle(pageItem, pageChannel).withUrl(vid)

        // Runs on every data source build, using the freshly stored pip data.
        pendingPipBehavior.startPip(preparePipData())

        // Rebinds the avatar click to this page item, replacing the listener from any earlier
        // item.
        viewConfig.onAvatarClick = View.OnClickListener { onShareClicked(pageItem, it) }

        val reportInfo = VideoReportInfo(pageItem, pageChannel, ReportPageState.getPageName())
        // Maps the boolean flag to 1 or 0.
        reportInfo.isAutoPlay = if (source.isAutoPlay) 1 else 0

        return VideoDataSource.getBuilder()
            .setVideoParams(videoParams)
            .setVideoReportInfo(reportInfo)
            .setVideoViewConfig(viewConfig)
            .build()
    }

    private fun onShareClicked(item: Item, view: View?) {
        // The before and after click reports bracket the dialog setup and fire even when no
        // controller is available.
        EventCollector.getInstance().onViewClickedBefore(view)

        // If the dialog is not a ShareDialogController, nothing is configured.
        val shareControllerHelper = shareHelper.shareDialog as? ShareDialogController
        shareControllerHelper?.apply {
            setShareItemInfo(item, item.pageJumpType)
            // The same array serves as both the excluded and the hidden options.
            val excludedOptions = ShareThumbUtils.buildThumbArray(item, null)
            setExcludedOptions(excludedOptions)
            setHiddenOptions(excludedOptions)
            setPageArea("titleBar")
            // Only an Int tag changes the dialog type; for example, a String tag leaves the
            // current type as it is.
            val dialogType = (view?.tag as? Int)
            dialogType?.let {
                setDialogType(it)
            }
        }

        EventCollector.getInstance().onViewClicked(view)
    }

    override fun onBindItem(data: PlayItem<*>) {
        if (data is ItemSource) {
            // The cover is set only for ItemSource data; other PlayItem types keep the previous
            // cover.
            playerViewUi.setCoverUrl(PlayerItemUtils.getCoverUrl(data.item))
        }

        // Make sure original player is visible
        if (originalView.visibility != View.VISIBLE) {
            originalView.visibility = View.VISIBLE
        }
    }

    /**
     * Passed as a supplier to VideoPipBehavior, so it returns whatever pipData holds at the time
     * of the call.
     */
    private fun preparePipData(): PipParams? {
        return pipData
    }

}
