/*
 * Keeps a single current video for casting a live stream or replay and drives its playback through
 * a bound controller. The controller from bindController and the device from setBehavior must be
 * set before replayCurrent or playAt can do anything. Without a controller, replayCurrent does
 * nothing and playAt returns false. Every play goes through handlePlay, which for a search device
 * fetches a DLNA URL in the controller's coroutine scope and then plays again.
 */
package com.tencent.ilive.cast

import androidx.annotation.WorkerThread
import com.tencent.ilivesdk.newsavplayerbuilderservice_interface.NewsVideoPlayer
import com.tencent.ilivesdk.newsavplayerbuilderservice_interface.PlayRequest
import com.tencent.news.cast.api.CastDevice
import com.tencent.news.cast.api.PlayerEvent
import com.tencent.news.cast.api.VideoInfo2
import com.tencent.news.cast.api.VolumeChange
import com.tencent.news.extension.isTrue
import com.tencent.news.video.cast.CastGlobal
import com.tencent.news.video.cast.controller.CastController
import com.tencent.news.video.cast.model.CastSessionInfo
import com.tencent.news.video.cast.playlist.CastPlaylist
import com.tencent.news.video.cast.playlist.DelegatingVideoInfo
import com.tencent.news.video.cast.playlist.TvkDlnaUrlFetcher
import kotlinx.coroutines.launch

/**
 * 直播/直播回看的播放列表
 */
class LiveCastPlayList(videoInfo: CastSessionInfo, player: NewsVideoPlayer?, ids: List<String>) : CastPlaylist {
    private var playerService: NewsVideoPlayer? = player
    private var videoIds: List<String> = ids
    /**
     * Wrapped in DelegatingVideoInfo so that handlePlay can read the delegate's isLive flag and so
     * that getPlaylist returns this same object.
     */
    private var currentVideo: DelegatingVideoInfo = DelegatingVideoInfo(videoInfo)

    private var controller: CastController? = null
    private var castDevice: CastDevice? = null

    @WorkerThread
    override fun onPlayerEvent(playerEvent: PlayerEvent?, videoInfo: VideoInfo2?) {
        super.onPlayerEvent(playerEvent, videoInfo)
    }

    override fun getPlaylist(): DelegatingVideoInfo? = currentVideo

    override fun bindController(controller: CastController) {
        this.controller = controller
    }

    override fun setBehavior(device: CastDevice) {
        this.castDevice = device
    }

    override fun replayCurrent() {
        controller?.apply {
            handlePlay(this, currentVideo)
        }
    }

    /**
     * Always returns true, because a failed URL fetch is reported later through operator.error()
     * rather than through the return value.
     */
    private fun handlePlay(operator: CastController, videoInfo: CastSessionInfo): Boolean {
        operator.playVideo(videoInfo, true)
        if (castDevice?.isSearchDevice.isTrue()) {
            operator.getScope().launch {
                val isLive = (videoInfo as? DelegatingVideoInfo)?.delegate?.isLive ?: false
                // Selects the fetcher argument: 6 for a live delegate, and 7 for anything else,
                // including session info that is not a DelegatingVideoInfo.
                val merge = if (isLive) 6 else 7
                val fetcher = TvkDlnaUrlFetcher(merge)
                // An empty definition key is passed when the player service is missing or its
                // params are not a PlayRequest.
                val url = fetcher.getVideoPlayUrl(videoInfo.vid, (playerService?.params as? PlayRequest)?.definitionKey ?: "")
                CastGlobal.log("CastManager", "getVideoInfo, video = ${videoInfo.vid} - ${videoInfo.title}, dlna url = $url")
                if (url.isBlank()) {
                    operator.error()
                } else {
                    videoInfo.streamUrl = url
                    operator.playVideo(videoInfo)
                }
            }
        } else {
            operator.playVideo(videoInfo)
        }
        return true
    }

    override fun playAt(index: Int, videoInfo: CastSessionInfo?): Boolean {
        val ctrl = controller ?: return false
        videoInfo ?: return false
        val target = videoInfo.vid
        // Requesting the video that is already current counts as success and does not replay it.
        if (currentVideo.vid == target) {
            return true
        }
        // The current video is replaced just before play is requested, without waiting for the
        // asynchronous URL fetch.
        currentVideo = DelegatingVideoInfo(videoInfo)
        handlePlay(ctrl, currentVideo)
        return true
    }

    @WorkerThread
    override fun onVolumeChanged(volumeChange: VolumeChange?) {
        super.onVolumeChanged(volumeChange)
    }

    @WorkerThread
    override fun onExit() {
        super.onExit()
    }
}
