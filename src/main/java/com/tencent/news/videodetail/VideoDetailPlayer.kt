/*
 * Plays a video on the detail page, moving the picture between the page's own TNVideoView and an
 * overlay view that is created on first need and added to the content view. createDataSource turns
 * an ItemSource into video params, report info and the shared viewConfig, and caches the
 * picture-in-picture params that preparePipData hands to VideoPipBehavior. Status changes reported
 * through StatusListener switch attachBehaviorCore's target view and notify the
 * PageLifecycleDispatcher. Screen captures go to the share dialog only when a shareHolder is set.
 */
package com.tencent.news.videodetail

import android.content.Context
import android.graphics.Bitmap
import android.text.TextUtils
import android.view.View
import com.tencent.news.extension.findContentView
import com.tencent.news.kkvideo.config.VideoDataSource
import com.tencent.news.kkvideo.player.PlayerItemUtils
import com.tencent.news.kkvideo.report.ReportPageState
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.VideoParams
import com.tencent.news.model.pojo.VideoReportInfo
import com.tencent.news.qnplayer.DefaultPlayerViewFactory
import com.tencent.news.qnplayer.ItemSource
import com.tencent.news.qnplayer.PlayItem
import com.tencent.news.qnplayer.SimpleVideoPlayer
import com.tencent.news.qnplayer.api.CaptureCallback
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.share.ShareDialogController
import com.tencent.news.share.ShareDialogHolder
import com.tencent.news.share.behavior.ShareCaptureBehavior
import com.tencent.news.share.sharedialog.ShareSheetDialog
import com.tencent.news.share.utils.ShareThumbUtils
import com.tencent.news.tad.business.manager.AdSwitchApi
import com.tencent.news.video.TNVideoView
import com.tencent.news.video.api.inter.VideoInterceptor
import com.tencent.news.video.behavior.PlayerAttachBehavior
import com.tencent.news.video.pip.PipParams
import com.tencent.news.video.pip.VideoPipBehavior
import com.tencent.news.video.videointerface.StatusListener
import com.tencent.news.video.view.viewconfig.VideoViewConfig
import com.tencent.qqlive.module.videoreport.collect.EventCollector

/**
 * 视频详情页播放器
 */
class VideoDetailPlayer(
    context: Context,
    val videoView: TNVideoView,
    condition: () -> Boolean,
    private var listener: PageLifecycleDispatcher?
) : SimpleVideoPlayer(context, DefaultPlayerViewFactory(1, videoView)), StatusListener {

    /**
     * 提供分享弹窗
     */
    var shareHolder: ShareDialogHolder? = null

    /**
     * 画中画信息
     */
    private var pipData: PipParams? = null
    /**
     * Created lazily on the first 3002 status and then kept, hidden rather than removed, so later
     * switches reuse the same view.
     */
    private var overlayView: TNVideoView? = null
    /**
     * One config instance is shared by every data source this player builds, so fields set in
     * createDataSource, such as onAvatarClick, replace those of the previous item.
     */
    private val viewConfig: VideoViewConfig = VideoViewConfig().apply {
        bottomBarVisible = true
        gestureEnabled = false
        replayEnabled = true
        autoPlayEnabled = false
        loopEnabled = false
        shareEnabled = true
        onShareClick = VideoPipBehavior(
            context,
            attachBehaviorCore,
            attachBehaviorCore,
            this@VideoDetailPlayer::preparePipData,
            fallbackAction = {
                // 关闭画中画时从 3002 切回 3001
                if (videoView.viewStatus == 3002) {
                    videoView.viewStatus = 3001
                }
            }
        )
    }

    init {
        videoView.aspectRatio = 1.777f
        // The lambda is re-evaluated on each call rather than captured as a fixed value.
        attachBehaviorCore.setCoreListener(VideoInterceptor { condition.invoke() })

        listenerBridge.setVideoStatusListener(this)
        listenerBridge.setPlayerCallback(object : CaptureCallback {
            override fun onCaptureScreen(bitmap: Bitmap?) {
                // A capture is dropped when there is no bitmap or no share holder; a dialog that
                // is not a ShareDialogController is passed as null.
                bitmap ?: return
                shareHolder ?: return
                ShareCaptureBehavior.captureWithFrame(context, videoView, bitmap, shareHolder?.shareDialog as? ShareDialogController)
            }
        })
    }

    override fun <T> getBehavior(c: Class<*>): T? {
        // The unchecked cast is only correct when the caller asks for PlayerAttachBehavior with a
        // matching T.
        if (c == PlayerAttachBehavior::class.java) return attachBehavior as T
        return super.getBehavior(c)
    }

    /**
     * Status values other than 3001 and 3002 are ignored.
     */
    override fun onStatusChanged(status: Int) {
        when (status) {
            // 3002：播放画面挂到页面根布局上的浮层视图
            3002 -> {
                val video = overlayView
                    ?: createOverlay().also { overlayView = it }
                if (video.visibility != View.VISIBLE) video.visibility = View.VISIBLE
                // Moves playback to the overlay before the page is told to refresh.
                attachBehaviorCore.setVideoView(video)
                listener?.dispatchPageRefresh()
            }
            // 3001：播放画面回到原视图
            3001 -> {
                // The overlay stays attached to the content view, so the next 3002 only makes it
                // visible again.
                overlayView?.takeIf { it.visibility != View.GONE }?.visibility = View.GONE
                attachBehaviorCore.setVideoView(videoView)
                listener?.dispatchPageRecycle()
            }
        }
    }

    override fun onBindItem(f: PlayItem<*>) {
        if (f is ItemSource) {
            playerViewUi.setCoverUrl(PlayerItemUtils.getCoverUrl(f.item))
        }
        if (videoView.visibility != View.VISIBLE) {
            videoView.visibility = View.VISIBLE
        }
    }

    override fun createDataSource(s: ItemSource): VideoDataSource {
        val item = s.item
        val title = s.title
        val playVideoInfo = item.playVideoInfo
        // A missing playVideoInfo yields an empty vid, which also becomes the PiP url below.
        val vid = if (playVideoInfo == null) "" else playVideoInfo.vid
        // Falls back to non-ad when the AdSwitchApi service is unavailable.
        val isAd = Services.get(AdSwitchApi::class.java)?.isAdItem(item) ?: false

        val videoParams = VideoParams.Builder()
            .setItem(item)
            .setVid(vid)
            .setAdOn(isAd)
            .setTitle(item.title)
            .apply {
                // A source that asks to ignore the same vid sets ignoreSameVid to true, and
                // otherwise the builder default (also true) stays.
                if (s.isIgnoreSameVid) setIgnoreSameVid(true)
            }
            .create()
        // Cached per data source; preparePipData returns null until the first data source is
        // built.
        pipData = PipParams().withItemTitle(item, title).withUrl(vid)

        viewConfig.onAvatarClick = View.OnClickListener { onTitleBarClick(item, it) }
        val reportInfo = VideoReportInfo(item, title, ReportPageState.getPageName())
        reportInfo.isAutoPlay = if (s.isAutoPlay) 1 else 0
        // Only featureMovie == 1 reports "1"; for example, 0 or 2 both report "0".
        reportInfo.putFlatParam("isFullShow", if (s.item.featureMovie == 1) "1" else "0")

        return VideoDataSource.getBuilder()
            .setVideoParams(videoParams)
            .setVideoReportInfo(reportInfo)
            .setVideoViewConfig(viewConfig)
            .build()
    }

    fun isSameVideoPlaying(item: Item): Boolean {
        val isPlaying = attachBehaviorCore.isPlaying()
        val playingItem = attachBehaviorCore.videoParams?.item
        // TextUtils.equals treats two null vids as equal, so a playing item and an argument that
        // both lack videoVid count as the same video.
        return isPlaying && playingItem != null
                && TextUtils.equals(playingItem.videoVid, item.videoVid)
    }

    private fun onTitleBarClick(item: Item, view: View?) {
        // The before and after collector calls wrap the dialog setup so the click is reported
        // around it.
        EventCollector.getInstance().onViewClickedBefore(view)
        shareHolder?.shareDialog.let {
            // Setup is skipped when there is no holder or the dialog is not a ShareSheetDialog.
            if (it !is ShareSheetDialog) return@let
            it.setShareItemInfo(item, item.pageJumpType)
            val thumbArray = ShareThumbUtils.buildThumbArray(item, null)
            it.setExcludedOptions(thumbArray)
            // The same thumb array is used for both the excluded and hidden options.
            it.setHiddenOptions(thumbArray)
            it.setPageArea("titleBar")
            // A view tag that is an Int selects the dialog type; any other tag leaves the type
            // unchanged.
            val type = view?.tag
            (type as? Int)?.let { t -> it.setDialogType(t) }
        }
        EventCollector.getInstance().onViewClicked(view)
    }

    fun preparePipData(): PipParams? {
        // The enabled flag is taken from controlsVisible at call time, not when the data source
        // was built.
        return pipData?.also { it.withEnabled(viewConfig.controlsVisible) }
    }

    private fun createOverlay(): TNVideoView {
        return TNVideoView(context).apply {
            // If no content view is found, the overlay is still returned and used but never
            // attached.
            context.findContentView()?.addView(this)
        }
    }
}
