/*
 * Builds the video data source for an IP long-video detail page and wires share, screenshot and
 * picture-in-picture handling onto the player it inherits. The constructor sets up the player
 * core: a history listener, an interceptor gated by the caller's condition, a player callback, an
 * extra interceptor, and fade receivers for three overlay views. Each createDataSource call
 * rebuilds the PiP parameters and the avatar click handler from the item being bound.
 * preparePipData only returns PiP parameters after that has happened. Captured frames come back
 * through CaptureScreenListener, which passes the bitmap and the held share dialog to
 * ShareCaptureBehavior.
 */
package com.tencent.news.video.detail.longvideo.services

import android.content.Context
import android.graphics.Bitmap
import android.view.View
import com.tencent.news.kkvideo.config.VideoDataSource
import com.tencent.news.kkvideo.detail.longvideo.PageLifecycleDispatcher
import com.tencent.news.kkvideo.detail.longvideo.history.LongVideoHistoryRecorder
import com.tencent.news.kkvideo.detail.longvideo.ip.IpCurrentItemProvider
import com.tencent.news.kkvideo.report.ReportPageState
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.VideoParams
import com.tencent.news.model.pojo.VideoReportInfo
import com.tencent.news.qnplayer.ItemSource
import com.tencent.news.qnplayer.api.CaptureCallback
import com.tencent.news.share.ShareDialogController
import com.tencent.news.share.ShareDialogHolder
import com.tencent.news.share.SnapshotPolicy
import com.tencent.news.share.SnapshotProvider
import com.tencent.news.share.behavior.ShareCaptureBehavior
import com.tencent.news.share.sharedialog.ShareSheetDialog
import com.tencent.news.share.utils.ShareThumbUtils
import com.tencent.news.ui.listitem.ServiceLocator
import com.tencent.news.video.TNVideoView
import com.tencent.news.video.VideoIpPreference
import com.tencent.news.video.api.inter.VideoInterceptor
import com.tencent.news.video.behavior.PlayerAttachBehavior
import com.tencent.news.video.interceptor.InterceptorListener
import com.tencent.news.video.pip.PipParams
import com.tencent.news.video.pip.VideoPipBehavior
import com.tencent.news.video.view.controllerview.receiver.AlphaReceiver
import com.tencent.news.video.view.viewconfig.VideoViewConfig
import com.tencent.qqlive.module.videoreport.collect.EventCollector

class IpLongVideoPlayer(
    context: Context,
    normalView: TNVideoView,
    private val topView: View?,
    private val middleView: View?,
    private val bottomView: View?,
    shareController: ShareDialogHolder,
    condition: () -> Boolean,
    listener: PageLifecycleDispatcher?,
    serviceHost: ServiceLocator?,
    interceptorListener: InterceptorListener?
) : LongVideoPagePlayer(context, normalView = normalView, listener = listener), SnapshotProvider {

    private val shareController: ShareDialogHolder
    private val serviceHost: ServiceLocator?
    private val videoViewConfig: VideoViewConfig
    /**
     * Stays null until the first createDataSource call, and each later call replaces it, so the
     * most recently built source decides the PiP parameters.
     */
    private var pipData: PipParams? = null

    init {
        this.shareController = shareController
        this.serviceHost = serviceHost
        // One config instance is shared by every data source this player builds, so each new item
        // replaces the onAvatarClick set for the previous one.
        videoViewConfig = VideoViewConfig().apply {
            bottomBarVisible = false
            replayEnabled = true
            delayMillis = 10000L
            autoPlayEnabled = false
            loopEnabled = true
            shareEnabled = true
            speedEnabled = false
            liveMode = false
            // The share click goes to VideoPipBehavior, which pulls its data lazily through
            // preparePipData instead of taking a value built here.
            onShareClick = VideoPipBehavior(
                context,
                attachBehaviorCore,
                attachBehaviorCore,
                this@IpLongVideoPlayer::preparePipData,
                fallbackAction = {
                    // Leaving picture-in-picture (3002) returns the view to normal status (3001)
                    if (normalView.getViewStatus() == 3002) {
                        normalView.setViewStatus(3001)
                    }
                }
            )
        }
        attachBehaviorCore.setHistoryListener(LongVideoHistoryRecorder)
        // The condition lambda is called again on every interceptor check, so it can follow page
        // state that changes after construction.
        attachBehaviorCore.setCoreListener(VideoInterceptor { evaluateCondition(condition) })
        attachBehaviorCore.setPlayerCallback(VideoIpPreference)
        // Registered on listenerBridge as a CaptureCallback, so frame captures requested by
        // getSnapshot are handled by CaptureScreenListener.
        listenerBridge.setPlayerCallback(CaptureScreenListener(context, normalView, this))
        normalView.addReceiver(AlphaReceiver(topView, true))
        normalView.addReceiver(AlphaReceiver(bottomView, true))
        // The middle view gets an extra true flag that the top and bottom views do not.
        normalView.addReceiver(AlphaReceiver(middleView, true, true))
        attachBehaviorCore.addInterceptor(interceptorListener)
    }

    /**
     * Returns attachBehavior only for PlayerAttachBehavior and leaves every other class to the
     * superclass; the cast is unchecked, so the caller's T must match.
     */
    override fun <T> getBehavior(abilityClass: Class<*>): T? {
        return if (abilityClass == PlayerAttachBehavior::class.java) {
            attachBehavior as T?
        } else super.getBehavior<T>(abilityClass)
    }

    override fun canGetSnapshot(): Boolean = SnapshotPolicy.isSnapshotAllowed(this)

    /**
     * Returns nothing itself; a non-null captured frame is handled by
     * CaptureScreenListener.onCaptureScreen.
     */
    override fun getSnapshot() {
        attachBehaviorCore.captureVideoFrame()
    }

    override fun createDataSource(source: ItemSource): VideoDataSource {
        val item = source.item
        val channelId = source.title
        val pi = item.getPlayVideoInfo()
        // Items without play video info get an empty vid, and that empty vid also becomes the PiP
        // url.
        val vid = if (pi == null) "" else pi.getVid()
        val params: VideoParams = VideoParams.Builder()
            .setItem(item)
            .setVid(vid)
            .setTitle(item.getTitle())
            .supportFhd(true)
            .apply {
                // A source that asks to ignore the same vid sets ignoreSameVid to true, and
                // otherwise the builder default stays.
                if (source.isIgnoreSameVid) {
                    setIgnoreSameVid(true)
                }
            }.create()
        // If serviceHost is null or has no provider, currentItem stays null and PipParams receives
        // null.
        val currentItemProvider: IpCurrentItemProvider? = serviceHost?.getService(
            IpCurrentItemProvider::class.java
        )
        // The provider's item is changed in place: it takes the played item's id, and its ipInfo
        // needLocate is set to "1" only when ipInfo exists.
        val currentItem: Item? = currentItemProvider?.getCurrentItem()?.also {
            it.setId(item.id)
            it.ipInfo?.needLocate = "1"
        }
        pipData = PipParams(12, currentItem)
            .withItemTitle(item, channelId)
            .withUrl(vid)
        // Captures this item, so a click opens the share sheet for whichever item was bound last.
        videoViewConfig.onAvatarClick = View.OnClickListener { onShareClick(this, item, it) }
        val info: VideoReportInfo = VideoReportInfo(item, channelId, ReportPageState.getPageName())
            .apply {
                isAutoPlay = if (source.isAutoPlay) 1 else 0
                // Only a feature-movie value of exactly 1 gives "1"; for example, 0 or 2 both
                // report "0".
                putFlatParam("isFullShow", if (source.item.getFeatureMovie() == 1) "1" else "0")
            }
        return VideoDataSource.getBuilder()
            .setVideoParams(params)
            .setVideoReportInfo(info)
            .setVideoViewConfig(videoViewConfig)
            .build()
    }

    override fun preparePipData(): PipParams? {
        return pipData
    }

    private class CaptureScreenListener(
        private val context: Context,
        private val normalView: TNVideoView,
        private val player: IpLongVideoPlayer
    ) : CaptureCallback {
        override fun onCaptureScreen(bitmap: Bitmap?) {
            // A null bitmap is dropped, so no share dialog is prepared for a failed capture.
            if (bitmap == null) return
            ShareCaptureBehavior.captureWithFrame(
                context, normalView, bitmap, getShareController(
                    player
                ).shareDialog as ShareDialogController?
            )
        }
    }

    companion object {
        private fun evaluateCondition(condition: () -> Boolean): Boolean {
            return condition()
        }

        private fun getShareController(
            player: IpLongVideoPlayer
        ): ShareDialogHolder {
            return player.shareController
        }

        private fun onShareClick(
            player: IpLongVideoPlayer,
            item: Item,
            v: View?
        ) {
            // The before and after collector calls bracket the click, and both still run when the
            // dialog is not a ShareSheetDialog.
            EventCollector.getInstance().onViewClickedBefore(v)
            val shareDialog = getShareController(player).shareDialog
            val shareSheetDialog = shareDialog as? ShareSheetDialog
            if (shareSheetDialog != null) {
                shareSheetDialog.setShareItemInfo(item, item.getPageJumpType())
                // The same array is used for both the excluded and the hidden options.
                val excludeList = ShareThumbUtils.buildThumbArray(item, null)
                shareSheetDialog.setExcludedOptions(excludeList)
                shareSheetDialog.setHiddenOptions(excludeList)
                shareSheetDialog.setPageArea("titleBar")
                (v?.tag as? Int)?.let {
                    shareSheetDialog.setDialogType(it)
                }
            }
            EventCollector.getInstance().onViewClicked(v)
        }
    }
}
