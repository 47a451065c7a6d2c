/*
 * Drives inline video playback on a detail subpage on top of SimpleVideoPlayer, listening to its
 * own playback, status and progress events. createDataSource turns an ItemSource into a
 * VideoDataSource that carries the shared VideoViewConfig, and it records the page item id from
 * the item's extras. Start, pause, stop and completion are posted on RxBus as SourceEvents tagged
 * "news_detail" with that id, and the player pauses itself when another source reports a start for
 * the same id. Status 3002 moves playback into an overlay TNVideoView on the activity content
 * view, and 3001 moves it back to the view given to attachToView.
 */
package com.tencent.news.subpage.player

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.tencent.news.event.SourceEvent
import com.tencent.news.extension.findContentView
import com.tencent.news.extension.isTrue
import com.tencent.news.kkvideo.config.VideoDataSource
import com.tencent.news.kkvideo.report.ReportPageState
import com.tencent.news.model.pojo.VideoParams
import com.tencent.news.model.pojo.VideoReportInfo
import com.tencent.news.qnplayer.DefaultPlayerViewFactory
import com.tencent.news.qnplayer.ItemSource
import com.tencent.news.qnplayer.PlayItem
import com.tencent.news.qnplayer.PlayParams
import com.tencent.news.qnplayer.SimpleVideoPlayer
import com.tencent.news.qnplayer.VideoPlayerListener
import com.tencent.news.qnplayer.ui.isPausedState
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.rx.RxBus
import com.tencent.news.tad.business.manager.AdSwitchApi
import com.tencent.news.utils.AppEnv
import com.tencent.news.video.TNVideoView
import com.tencent.news.video.videoprogress.PlayProgressListener
import com.tencent.news.video.videointerface.StatusListener
import com.tencent.news.video.view.viewconfig.VideoViewConfig
import rx.Subscription

class SubpageVideoPlayer : SimpleVideoPlayer, VideoPlayerListener, StatusListener, PlayProgressListener {
    private var eventSubscription: Subscription? = null
    private var pageItemId: String? = null
    private var overlayView: TNVideoView? = null
    private var playerView2: TNVideoView? = null
    private lateinit var viewConfig: VideoViewConfig

    /**
     * Fills the config with the inline defaults, registers this object as player and progress
     * listener, then subscribes to RxBus; release drops that subscription.
     */
    constructor(context: Context) : super(context, DefaultPlayerViewFactory(13)) {
        pageItemId = ""
        viewConfig = VideoViewConfig().also { resetViewConfig(it) }
        listenerBridge.onAttach(this)
        getProgressController().addListener(this)
        subscribeEvents()
    }

    /**
     * On each new media source this re-enables fullscreen and sound and turns HD off on the shared
     * config, which createDataSource hands to the data source.
     */
    override fun setMediaSource(params: PlayParams?) {
        super.setMediaSource(params)
        viewConfig.let {
            it.fullscreenEnabled = true
            it.muted = false
            it.hdEnabled = false
        }
    }

    override fun createDataSource(itemSource: ItemSource): VideoDataSource {
        val item = itemSource.item
        val channelId = itemSource.title

        // A missing playVideoInfo gives an empty vid instead of null.
        val videoVid = item.playVideoInfo.let { if (it == null) "" else it.vid }
        val params = VideoParams.Builder()
                .setItem(item)
                .setVid(videoVid)
                .setTitle(item.title)
                .setAdOn(Services.get(AdSwitchApi::class.java)?.isAdSupported().isTrue())
                .create()
        val reportInfo = VideoReportInfo(item, channelId, ReportPageState.pageName)
        // This is overwritten for every data source, so published events and the RxBus filter use
        // the id of the item prepared most recently; a missing extra leaves it null.
        pageItemId = item.getExtraInfo("data_page_item_id") as String?

        return VideoDataSource.getBuilder()
                .setVideoParams(params)
                .setVideoReportInfo(reportInfo)
                .setVideoViewConfig(viewConfig)
                .build()
    }

    override fun onItemPrepared(item: PlayItem<*>, params: PlayParams?) = Unit

    override fun onVideoStart() {
        super.onVideoStart()
        // Event types are 1 for start, 2 for pause and 3 for both stop and completion; other
        // listeners react only to type 1.
        publishPlayState(1)
    }

    override fun onVideoPause() {
        super.onVideoPause()
        attachBehaviorCore.onPauseView()
        publishPlayState(2)
    }

    override fun onVideoStop(retCode: Int, extra: Int, extraMsg: String?) {
        super.onVideoStop(retCode, extra, extraMsg)
        // The attached inline view is hidden once playback stops.
        playerView2?.apply {
            if (visibility != View.GONE) visibility = View.GONE
        }

        publishPlayState(3)
    }

    override fun onVideoComplete(isLooping: Boolean) {
        // Only a paused attach state is switched back to status 3001 with the overlay hidden; in
        // every case the completion is still published as type 3.
        if (isPausedState(attachBehaviorCore.getState())) {
            attachBehaviorCore.applyPlayerState(3001, false)
            overlayView?.apply {
                if (visibility != View.GONE) visibility = View.GONE
            }
        }

        publishPlayState(3)
    }

    override fun onStatusChanged(newStatus: Int) {
        when (newStatus) {
            // Inline mode hides the overlay, points the core back at the attached view and leaves
            // fullscreen; the context must be an Activity or the cast throws.
            3001 -> {
                overlayView?.apply {
                    if (visibility != View.GONE) visibility = View.GONE
                }
                attachBehaviorCore.setVideoView(playerView2)
                AppEnv.setFullScreen(context as Activity, false)
            }
            3002 -> {
                // The overlay is created on first use, added to the content view once, and reused
                // after that.
                val view = overlayView ?: TNVideoView(context).apply {
                    overlayView = this
                    context.findContentView()?.addView(this)
                }
                if (view.visibility != View.VISIBLE) view.visibility = View.VISIBLE
                attachBehaviorCore.setVideoView(view)

                // Fullscreen is the inverse of controlsVisible: with visible controls the activity
                // leaves fullscreen, and with hidden controls it enters it.
                val isFullScreen = viewConfig.controlsVisible
                AppEnv.setFullScreen(context as Activity, isFullScreen.not())
            }
        }
    }

    override fun attachToView(view: ViewGroup) {
        // The container is made visible before the base class attaches the player to it.
        if (view.visibility != View.VISIBLE) view.visibility = View.VISIBLE
        super.attachToView(view)
        // A container that is not a TNVideoView leaves playerView2 null, so stop and status 3001
        // then have no inline view to hide or switch back to.
        playerView2 = view as? TNVideoView
    }

    override fun releasePlayerView() {
        super.releasePlayerView()
        playerView2?.reset()
    }

    override fun release() {
        super.release()
        unsubscribeEvents()
    }

    override fun onProgress(position: Long, duration: Long, newVideoDuration: Int) = Unit

    private fun publishPlayState(playState: Int) {
        RxBus.getInstance().post(SourceEvent(playState, pageItemId, "news_detail"))
    }

    private fun subscribeEvents() {
        // Unsubscribing first keeps a single live subscription if this runs again.
        eventSubscription?.unsubscribe()
        // Events posted by this class carry "news_detail" and are ignored here, so two of these
        // players never pause each other; a null or empty own id turns the check off.
        eventSubscription = RxBus.getInstance().toObservable(SourceEvent::class.java)
                .subscribe { event ->
                    // Another source started playing the same page item: pause this player
                    if (!pageItemId.isNullOrEmpty() && event.msg == pageItemId
                            && "news_detail" != event.source && 1 == event.eventType) {
                        pause()
                    }
                }
    }

    private fun unsubscribeEvents() {
        eventSubscription?.unsubscribe()
    }

    /**
     * The constructor applies these defaults to a fresh config; setMediaSource later sets
     * hdEnabled again and also sets fullscreenEnabled and muted.
     */
    fun resetViewConfig(viewConfig: VideoViewConfig) {
        viewConfig.let {
            it.titleShown = false
            it.shareEnabled = false
            it.hdEnabled = false
            it.danmakuEnabled = false
            it.speedEnabled = false
            it.inlineMode = true
            it.coverShown = false
        }
    }
}
