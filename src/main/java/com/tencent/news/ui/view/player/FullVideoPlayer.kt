/*
 * Plays one Item's video inside a host lifecycle on top of SimpleVideoPlayer. The init block
 * configures attachBehaviorCore, attaches this player and the UI observer to listenerBridge, and
 * then observes the lifecycle. From then on, pause, resume and destroy drive the core, while
 * player events are forwarded to a lazily built auth helper. prepareAndStart first has
 * FullWatchRecorder load the stored play time and only then runs the base prepare. buildDataSource
 * turns a vid and Item into a VideoDataSource and also refreshes the videoInfo that the auth
 * helper's preview controller holds.
 */
package com.tencent.news.ui.view.player

import android.content.Context
import androidx.annotation.UiThread
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.tencent.news.data.ItemClassifier
import com.tencent.news.kkvideo.config.VideoDataSource
import com.tencent.news.kkvideo.detail.longvideo.history.VideoIdCallback
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.VideoParams
import com.tencent.news.model.pojo.VideoReportInfo
import com.tencent.news.model.pojo.video.OfflineVideoParam
import com.tencent.news.qnplayer.DefaultPlayerViewFactory
import com.tencent.news.qnplayer.ItemSource
import com.tencent.news.qnplayer.MediaItem
import com.tencent.news.qnplayer.SimpleVideoPlayer
import com.tencent.news.qnplayer.UrlSource
import com.tencent.news.qnplayer.VideoPlayerListener
import com.tencent.news.qnplayer.tvk.TvkPlayerListener
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.tad.business.manager.AdSwitchApi
import com.tencent.news.video.TNVideoView
import com.tencent.news.video.TvDefinitionStore
import com.tencent.news.video.VideoIpPreference
import com.tencent.news.video.view.viewconfig.VideoViewConfig
import com.tencent.paysdk.data.VideoInfo
import com.tencent.qqlive.tvkplayer.api.vinfo.TVKNetVideoInfo

class FullVideoPlayer(
    context: Context,
    videoView: TNVideoView,
    uiVideoLifeObserver: VideoPlayerListener,
    lifecycleOwner: LifecycleOwner,
    item: Item?,
    historyRecorder: FullWatchRecorder
) : SimpleVideoPlayer(
    context, DefaultPlayerViewFactory(1, videoView)
), DefaultLifecycleObserver, VideoPlayerListener, TvkPlayerListener {
    private val lifecycleOwner: LifecycleOwner
    private val item: Item?
    private val historyRecorder: FullWatchRecorder
    /**
     * Shared with PlayerPreviewController, and changed in place by buildDataSource, so the
     * controller sees the vid and ids of the latest data source built.
     */
    private val videoInfo: VideoInfo = VideoInfo().apply {
        playerType = VideoInfo.PlayerType.VOD
    }
    /**
     * Set once in init and read by buildDataSource; because it is a public var, a later change
     * affects only data sources built after it.
     */
    var adOn: Boolean = false

    /**
     * Built on first access, which can come from any lifecycle or player callback below; refresh
     * runs once then. Inside the lambda, this is the player, which the preview controller
     * receives.
     */
    private val authManager = lazy {
        val controller = controller.getAuthHelper()
        controller.withUserInfo(
            PlayerPreviewController(
                lifecycleOwner,
                controller,
                this,
                videoInfo
            )
        )
        controller.refresh()
        controller
    }
    /**
     * Starts false, so an onResume before any onPause does not start playback.
     */
    private var wasPlaying = false

    init {
        this.lifecycleOwner = lifecycleOwner
        this.item = item
        this.historyRecorder = historyRecorder

        // False when the item is outside the group, when AdSwitchApi is not registered, or when
        // isAdPreload is false.
        adOn = ItemClassifier.isArticleTypeInGroup227To229(item) && Services.get<AdSwitchApi>(AdSwitchApi::class.java)?.isAdPreload() ?: false
        attachBehaviorCore.mPendingAutoStart = true
        attachBehaviorCore.setPlayerStateIfChanged(3002)
        attachBehaviorCore.tvkHolder.addListener(this)
        attachBehaviorCore.setSecureStrategy(2)
        // Uses the same item check as adOn: group items get TvDefinitionStore, all others get
        // VideoIpPreference.
        attachBehaviorCore.setPlayerCallback(
            if (ItemClassifier.isArticleTypeInGroup227To229(item)) {
                TvDefinitionStore
            } else {
                VideoIpPreference
            }
        )
        attachBehaviorCore.setHistoryListener(historyRecorder)
        // Attaching this player is what routes the onVideo* callbacks below into the auth helper.
        listenerBridge.onAttach(this)
        listenerBridge.onAttach(uiVideoLifeObserver)
        // Registered last, after the player core and listeners are configured, because the lifecycle
        // may dispatch current-state callbacks immediately.
        lifecycleOwner.lifecycle.addObserver(this)
    }

    override fun onResume(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onResume(owner)
        // Only playback that was running at the last pause is resumed, after syncing the saved
        // progress.
        if (wasPlaying) {
            attachBehaviorCore.syncProgress()
            attachBehaviorCore.start()
        }
        // Runs on every resume, whether or not playback restarts.
        authManager.value.retry()
    }

    override fun onPause(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onPause(owner)
        // Read before pause(), because afterwards isPlaying() would report false.
        wasPlaying = attachBehaviorCore.isPlaying()
        attachBehaviorCore.saveProgress(false)
        attachBehaviorCore.pause()
        authManager.value.hidePayPanel()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onDestroy(owner)
        // Stop before release so the player core is not released mid-playback.
        attachBehaviorCore.stop()
        attachBehaviorCore.release()
        authManager.value.onDestroy()
    }

    override fun prepareAndStart(prepare: Boolean, start: Boolean) {
        // A null item or vid becomes an empty id. The callback ignores the id it receives and
        // replays the original prepare and start flags once the recorder has posted back.
        historyRecorder.getHistory(item?.videoVid ?: "", object : VideoIdCallback {
            override fun onVideoId(videoId: String?) {
                super@FullVideoPlayer.prepareAndStart(prepare, start)
            }
        })
    }

    /**
     * An ItemSource builds from the item's vid. A UrlSource builds from its url with no item, so
     * report info and params carry a null item.
     */
    override fun getDataSource(mediaItem: MediaItem<*>?): VideoDataSource {
        return when (mediaItem) {
            is ItemSource -> createDataSource(mediaItem)

            is UrlSource -> buildDataSource(mediaItem.url, null)

            else -> super.getDataSource(mediaItem)
        }
    }

    override fun createDataSource(source: ItemSource): VideoDataSource {
        return buildDataSource(source.item.getVideoVid(), source.item)
    }

    fun buildDataSource(id: String?, item: Item?): VideoDataSource {
        val config = VideoViewConfig().also {
            it.muted = true
            // Replay depends on the default commentEnabled of a new config, since nothing here
            // sets it.
            if (!it.commentEnabled) {
                it.replayEnabled = true
            }
            it.bufferEnabled = false
            it.rotateEnabled = false
        }
        val info = VideoReportInfo(
            item,
            item?.getChannel(),
            ""
        )
        val params = VideoParams.Builder()
            .setVid(
                id,
                item?.videoChannel?.video?.cid,
                false,
                item?.getTitle()
            )
            .supportFhd(true)
            .setAdOn(adOn)
            .setItem(item)
            .setOfflineParams(
                currentItem?.segments
                    ?.filterIsInstance<OfflineVideoParam>()
                    ?.firstOrNull()
            )
            .create()

        // vinfo
        videoInfo.apply {
            // vid is always overwritten. cid, lid and title change only when present, so otherwise
            // the previous item's values remain.
            this.vid = id ?: ""
            item?.playVideoInfo?.cid?.let { cid = it }
            item?.playVideoInfo?.lid?.let { lid = it }
            item?.title?.let { title = it }
        }

        return VideoDataSource.Builder()
            .setVideoViewConfig(config)
            .setVideoReportInfo(info)
            .setVideoParams(params)
            .build()
    }

    @UiThread
    override fun onInfo(code: Int, data: Any?) = super<TvkPlayerListener>.onInfo(code, data)

    override fun onNetVideoInfo(info: TVKNetVideoInfo) {
        super<TvkPlayerListener>.onNetVideoInfo(info)
        // The pay panel is requested each time net video info arrives, and hidden again in
        // onPause.
        authManager.value.showPayPanel()
    }

    @UiThread
    override fun onPermissionTimeout() = super<TvkPlayerListener>.onPermissionTimeout()

    override fun onVideoPause() = super<VideoPlayerListener>.onVideoPause()
    override fun onVideoStart() {
        super<VideoPlayerListener>.onVideoStart()
        authManager.value.onVideoStart()
    }
    override fun onVideoComplete(complete: Boolean) {
        super<VideoPlayerListener>.onVideoComplete(complete)
        authManager.value.onVideoComplete()
    }
    override fun onVideoPrepared() {
        super<VideoPlayerListener>.onVideoPrepared()
        // The duration is stored as the play position, which the recorder saves in place of
        // strTime when a record is complete.
        historyRecorder.setPlayPosition(attachBehaviorCore.duration)
        authManager.value.onVideoPrepared()
    }
    override fun onVideoStartRender() = super<VideoPlayerListener>.onVideoStartRender()
    override fun onVideoStop(errorType: Int, errorCode: Int, extras: String?) {
        super<VideoPlayerListener>.onVideoStop(errorType, errorCode, extras)
        // A null extras is passed on as an empty string.
        authManager.value.onVideoError(errorType, errorCode, extras.orEmpty(), "")
    }
}
