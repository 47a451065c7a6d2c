/*
 * Inline player for recommendation cards. It builds each item's data source with one stripped-down
 * view config and binds a cover to each item. For vertical items it installs a position
 * controller, and it drives the player view's visibility through alphaBehavior. The call order is
 * attachToView, then preparing and starting playback, then stop. attachToView hides the view and
 * hands it to playerBehavior. The prepared and start callbacks reveal the view, and stop hides it
 * again and clears playerBehavior. videoView always reads attachBehaviorCore's current player
 * view, so it is null when no view is attached.
 */
package com.tencent.news.kkvideo.shortvideov2.recommendation

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.tencent.news.kkvideo.config.VideoDataSource
import com.tencent.news.kkvideo.player.VideoPositionListener
import com.tencent.news.kkvideo.report.ReportPageState
import com.tencent.news.kkvideo.shortvideo.display.CareVideoDisplayConfig
import com.tencent.news.kkvideo.shortvideo.display.VideoDisplayData
import com.tencent.news.kkvideo.shortvideo.display.VideoPositionController
import com.tencent.news.kkvideo.shortvideov2.view.isVerticalVideo
import com.tencent.news.model.pojo.VideoParams
import com.tencent.news.model.pojo.VideoReportInfo
import com.tencent.news.qnplayer.DefaultPlayerViewFactory
import com.tencent.news.qnplayer.ItemSource
import com.tencent.news.qnplayer.PlayItem
import com.tencent.news.qnplayer.PlayParams
import com.tencent.news.qnplayer.SimpleVideoPlayer
import com.tencent.news.qnplayer.VideoPlayerListener
import com.tencent.news.res.ResourceIds
import com.tencent.news.ui.listitem.behavior.GifImageBehavior
import com.tencent.news.video.TNVideoView
import com.tencent.news.video.behavior.ReuseTextureAttachListener
import com.tencent.news.video.behavior.VideoAlphaShowBehavior
import com.tencent.news.video.videointerface.StatusListener
import com.tencent.news.video.view.coverview.ItemCoverBinder
import com.tencent.news.video.view.viewconfig.VideoViewConfig

class RecommendVideoPlayer : SimpleVideoPlayer, VideoPlayerListener, StatusListener {

    /**
     * Ignores every position change; it exists only because VideoPositionController requires a
     * listener.
     */
    class PositionListener : VideoPositionListener {
        override fun onVideoPositionChange(direction: Int, col: Int, row: Int) {
        }
    }

    /**
     * The same instance is passed to every data source built in createDataSource.
     */
    private var viewConfig: VideoViewConfig =
        VideoViewConfig().apply {
            gestureEnabled = false
            bottomBarVisible = false
            brightnessEnabled = false
            danmakuEnabled = false
            seekEnabled = false
            bufferEnabled = false
            portrait = true
            preloaded = true
            panelVisible = false
            rotateEnabled = false
            hdEnabled = false
            speedEnabled = false
            inlineMode = true
        }

    /**
     * Used only by the position controller built for vertical items in onItemPrepared.
     */
    private var displayHelper = VideoDisplayData(
        0.32f, 1f, CareVideoDisplayConfig(
            verticalVideoRatio = 1.15f
        )
    )
    private var positionListener = PositionListener()
    private var itemBehavior = GifImageBehavior()
    private var alphaBehavior = VideoAlphaShowBehavior()
    /**
     * Holds the attached TNVideoView from attachToView until stop sets it to null.
     */
    private var playerBehavior = ReuseTextureAttachListener(attachBehaviorCore)

    /**
     * Registering with listenerBridge is what routes onVideoStart, onVideoPrepared and
     * onStatusChanged to this player.
     */
    constructor(context: Context) : super(context, DefaultPlayerViewFactory(2)) {
        listenerBridge.onAttach(this)
        listenerBridge.setVideoStatusListener(this)
    }

    override fun onVideoStartRender() {
        super.onVideoStartRender()
    }

    override fun onVideoStart() {
        // Starting playback shows the view at once, while onVideoPrepared fades it in.
        videoView?.let { alphaBehavior.showImmediately(it) }
    }

    override fun onVideoPrepared() {
        videoView?.let { alphaBehavior.animateIn(it) }
    }

    override fun onStatusChanged(status: Int) {
        // Runs for any status value, so the view cannot stay hidden after a state change.
        videoView?.let { alphaBehavior.ensureVisible(it) }
    }

    /**
     * Hides the view and detaches it from playerBehavior, so the next attachToView starts with no
     * view held.
     */
    override fun stop(switchOver: Boolean) {
        super.stop(switchOver)
        videoView?.let {
            if (it.visibility != View.GONE)
                it.visibility = View.GONE
        }
        playerBehavior.setVideoView(null)
    }

    /**
     * A missing vid becomes an empty string, and ads are always off. The autoplay flag maps true
     * to 1 and false to 0.
     */
    override fun createDataSource(source: ItemSource): VideoDataSource {
        val item = source.item
        val channel = item.getChannel()
        val vid = item.playVideoInfo?.vid ?: ""
        val playParams = VideoParams.Builder()
            .setItem(item).setVid(vid)
            .setAdOn(false)
            .setTitle(item.title)
            .create()
        val videoReportInfo = VideoReportInfo(item, channel, ReportPageState.getPageName())
        videoReportInfo.isAutoPlay = if (source.isAutoPlay) 1 else 0
        return VideoDataSource.getBuilder().setVideoParams(playParams).setVideoReportInfo(videoReportInfo)
            .setVideoViewConfig(viewConfig).build()
    }

    /**
     * Only ItemSource items get a cover binder; any other PlayItem keeps whatever cover listener
     * was set before.
     */
    override fun onBindItem(item: PlayItem<*>) {
        if (item is ItemSource) {
            playerViewUi.setCoverListener(ItemCoverBinder(item.item, item.item.getChannel(), itemBehavior))
        }
    }

    /**
     * The item must be an ItemSource, or the cast throws ClassCastException.
     */
    override fun onItemPrepared(item: PlayItem<*>, params: PlayParams?) {
        super.onItemPrepared(item, params)
        val playerView = attachBehaviorCore.playerView
        if ((item as ItemSource).item.isVerticalVideo() && playerView != null) {
            val videoPositionController = VideoPositionController(
                playerView,
                playerView,
                displayHelper,
                positionListener
            )
            videoPositionController.bindItem(item.item)
            attachBehaviorCore.setXYaxis(8)
            attachBehaviorCore.setController(videoPositionController)
        } else {
            attachBehaviorCore.setXYaxis(0)
            attachBehaviorCore.setController(null)
        }
        videoView?.let { alphaBehavior.onPlayerShown(it) }
    }

    /**
     * parent must be a TNVideoView, or the cast throws. The old view is hidden, the parent is made
     * visible and the view is registered with playerBehavior, all before super attaches it.
     */
    override fun attachToView(parent: ViewGroup) {
        videoView?.let {
            if (it.visibility != View.GONE)
                it.visibility = View.GONE
        }
        videoView?.let { alphaBehavior.ensureVisible(it) }
        if (parent.visibility != View.VISIBLE) parent.visibility = View.VISIBLE
        val videoView = parent as TNVideoView
        videoView.setRoundCorner(ResourceIds.roundCornerRadius)
        playerBehavior.setVideoView(videoView)
        super.attachToView(parent)
    }

    val videoView: TNVideoView?
        get() = attachBehaviorCore.playerView
}
