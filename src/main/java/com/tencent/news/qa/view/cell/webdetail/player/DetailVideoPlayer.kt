/*
 * Drives a detail-page video player built on SimpleVideoPlayer, which registers itself as status,
 * player and progress listener when constructed. createDataSource turns an ItemSource into a
 * VideoDataSource that uses one shared VideoViewConfig, and records the item's parent article id.
 * Status changes move the playing surface between the inline TNVideoView and a container that is
 * created once and added to the content view, and they switch system fullscreen on or off. When
 * playback starts, the player posts a SourceEvent on RxBus. Its own subscription pauses it when
 * another source announces the same article, and release cancels that subscription.
 */
package com.tencent.news.qa.view.cell.webdetail.player

import android.app.Activity
import android.content.Context
import android.view.KeyEvent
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
import com.tencent.news.tad.business.manager.AdSwitchApi
import com.tencent.news.utils.AppEnv
import com.tencent.news.video.TNVideoView
import com.tencent.news.video.videoprogress.PlayProgressListener
import com.tencent.news.video.videointerface.StatusListener
import com.tencent.news.video.view.viewconfig.VideoViewConfig
import com.tencent.news.rx.RxBus
import rx.Subscription

class DetailVideoPlayer(context: Context) : SimpleVideoPlayer(context, DefaultPlayerViewFactory(14)),
    StatusListener, VideoPlayerListener, PlayProgressListener {

    /**
     * Empty until createDataSource runs, and while it is null or empty onPlayerEventPause never
     * pauses.
     */
    private var parentArticleId: String? = ""
    /**
     * Kept so that subscribeEvents can replace an earlier subscription and release can cancel it.
     */
    private var eventSubscription: Subscription? = null

    /**
     * Built on the first switch to status 3002 and reused after that. It stays in the content view
     * and is only hidden.
     */
    private var videoContainer: TNVideoView? = null
    /**
     * Set by attachToView only when the given view is a TNVideoView. Otherwise it is null and
     * every safe call on it does nothing.
     */
    private var attachedVideoView: TNVideoView? = null

    /**
     * Created once and passed by reference to each data source. setMediaSource later changes flags
     * on this same object, and onStatusChanged reads controlsVisible from it.
     */
    private val viewConfig: VideoViewConfig = VideoViewConfig().also(::applyViewConfig)

    private fun applyViewConfig(config: VideoViewConfig) {
        config.apply {
            portrait = true
            bottomBarVisible = false
            seekEnabled = false
            rotateEnabled = false
            hdEnabled = true
            brightnessEnabled = false
            danmakuEnabled = true
            preloaded = true
            gestureEnabled = false
            loopEnabled = false
            bufferEnabled = false
        }
    }

    /**
     * Because registration runs in init, each instance gets its own status and progress callbacks
     * and stays subscribed to RxBus from construction until release.
     */
    init {
        listenerBridge.onAttach(this)
        listenerBridge.setVideoStatusListener(this)
        attachBehaviorCore.getVideoProgressController().addListener(this)
        subscribeEvents()
    }

    override fun createDataSource(source: ItemSource): VideoDataSource {
        val item = source.item
        val channel = source.title

        val playVideoInfo = item.playVideoInfo
        // A missing playVideoInfo gives an empty vid instead of null.
        val vid = if (playVideoInfo == null) "" else playVideoInfo.vid
        val videoBuilder = VideoParams.Builder().setItem(item).setVid(vid).setTitle(item.title)
        val videoParams = videoBuilder.setAdOn(Services.get(AdSwitchApi::class.java)?.isAdSupported().isTrue()).create()
        val reportInfo = VideoReportInfo(item, channel, ReportPageState.pageName).apply {
            // The auto-play flag is stored as the integer 1 or 0.
            isAutoPlay = if (source.isAutoPlay) 1 else 0
        }

        // Each new data source overwrites this, so postDetailEvent and onPlayerEventPause both use
        // the article that was loaded last.
        parentArticleId = item.contextInfo.parentArticleId

        return VideoDataSource.getBuilder().setVideoParams(videoParams).setVideoReportInfo(reportInfo)
            .setVideoViewConfig(viewConfig).build()
    }

    override fun setMediaSource(source: PlayParams?) {
        super.setMediaSource(source)
        // Runs after the base call and changes the shared config, so the new flags show up in
        // every data source that references it.
        viewConfig.apply {
            speedEnabled = true
            hasPreview = true
            landscape = false
        }
    }

    override fun onBindItem(playable: PlayItem<*>) {
        super.onBindItem(playable)
        (playable as? ItemSource)?.let {
            // Falls back to an empty URL when the item has no playVideoInfo or no image.
            playerViewUi.setCoverUrl(it.item.playVideoInfo?.img ?: "")
        }
        // Shows the inline view again after onVideoStop hid it.
        if (attachedVideoView?.visibility != View.VISIBLE) attachedVideoView?.visibility = View.VISIBLE
    }

    override fun onItemPrepared(item: PlayItem<*>, params: PlayParams?) {}

    override fun releasePlayerView() {
        super.releasePlayerView()
        attachedVideoView?.reset()
    }

    override fun attachToView(videoView: ViewGroup) {
        // Makes the target visible before the base class attaches to it, which undoes a GONE set
        // earlier by onVideoStop.
        if (videoView.visibility != View.VISIBLE) videoView.visibility = View.VISIBLE
        super.attachToView(videoView)
        attachedVideoView = (videoView as? TNVideoView)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return attachBehaviorCore.onKeyDown(keyCode, event)
    }

    override fun onStatusChanged(clientState: Int) {
        when (clientState) {
            // fullscreen: play inside a container added to the content view
            3002 -> {
                if (videoContainer == null) videoContainer = createVideoContainer(context)
                videoContainer?.also { view ->
                    if (view.visibility != View.VISIBLE) view.visibility = View.VISIBLE
                    attachBehaviorCore.setVideoView(view)
                    // Visible controls keep the system bars shown, and hidden controls request
                    // full screen. Both branches cast context to Activity, so the player needs an
                    // Activity context.
                    if (viewConfig.controlsVisible) {
                        AppEnv.setFullScreen(context as Activity, false)
                    } else {
                        AppEnv.setFullScreen(context as Activity, true)
                    }
                }
            }
            // back to the inline video view
            3001 -> {
                // The container is hidden but not removed, so the next fullscreen switch can reuse
                // it.
                videoContainer?.also { videoContainer ->
                    if (videoContainer.visibility != View.GONE) videoContainer.visibility = View.GONE
                }
                // Moves rendering back to the inline view, which is null if attachToView was given
                // a view that is not a TNVideoView.
                attachBehaviorCore.setVideoView(attachedVideoView)
                AppEnv.setFullScreen(context as Activity, false)
            }
        }
    }

    override fun onVideoPause() {
        // The explicit super<VideoPlayerListener> selects that interface's default, because
        // several supertypes declare the method.
        super<VideoPlayerListener>.onVideoPause()
        attachBehaviorCore.pause()
    }

    override fun onVideoPrepared() {
        super<VideoPlayerListener>.onVideoPrepared()
    }

    override fun onVideoStartRender() {
        super<VideoPlayerListener>.onVideoStartRender()
    }

    override fun onVideoComplete(isSelf: Boolean) {
        // Acts only if the core reports a paused state at completion. It then forces status 3001
        // and hides the container, and isSelf is ignored.
        if (isPausedState(attachBehaviorCore.getState())) {
            attachBehaviorCore.setState(3001)
            videoContainer?.also { videoContainer ->
                if (videoContainer.visibility != View.GONE) videoContainer.visibility = View.GONE
            }
        }
    }

    override fun onVideoStart() {
        super<VideoPlayerListener>.onVideoStart()
        // The event is posted with source "news_detail", which onPlayerEventPause ignores, so
        // players of this class never pause one another.
        postDetailEvent()
    }

    override fun onVideoStop(type: Int, code: Int, ex: String?) {
        super<VideoPlayerListener>.onVideoStop(type, code, ex)
        // onBindItem and attachToView make this view visible again.
        attachedVideoView?.also {
            if (it.visibility != View.GONE) it.visibility = View.GONE
        }
    }

    override fun onProgress(timeSec: Long, duration: Long, fromSeek: Int) {
    }

    override fun release() {
        super.release()
        // Cancelling matters because the subscription lambda keeps a reference to this player.
        unsubscribeEvents()
    }

    private fun createVideoContainer(context: Context): TNVideoView {
        val result = TNVideoView(context)
        // If no content view is found, the TNVideoView is still returned but has no parent.
        context.findContentView()?.addView(result)
        return result
    }

    private fun postDetailEvent() {
        // Uses event type 1, with the parent article id as the message.
        RxBus.getInstance().post(SourceEvent(1, parentArticleId, "news_detail"))
    }

    private fun subscribeEvents() {
        // Cancels any earlier subscription so that only one is ever active.
        eventSubscription?.unsubscribe()
        eventSubscription =
            RxBus.getInstance().toObservable(SourceEvent::class.java).subscribe { event -> onPlayerEventPause(this, event) }
    }

    private fun unsubscribeEvents() {
        eventSubscription?.unsubscribe()
    }

    // Pauses when the same article starts playing from another source.
    fun onPlayerEventPause(player: DetailVideoPlayer, event: SourceEvent) {
        // For example, with parentArticleId "A", the event (1, "A", "list") pauses this player.
        // The events (1, "A", "news_detail"), (1, "B", "list") and (2, "A", "list") are all
        // ignored.
        if (!player.parentArticleId.isNullOrEmpty() && event.msg == player.parentArticleId &&
            "news_detail" != event.source && 1 == event.eventType
        ) {
            player.pause()
        }
    }
}
