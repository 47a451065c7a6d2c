/*
 * Starts muted, auto-playing live streams for live detail items and records when each playback
 * starts and stops. updateItem is the entry point: a non-null item flagged as rose or normal live
 * goes to startPlay. startPlay stops the host, runs the caller's callback, builds video params,
 * report info and a view config, and sets them as the host's source. It then attaches a listener
 * and starts the player. isLiveItem gives a separate answer that also applies the pay check from
 * PlayCondition.
 */
package com.tencent.news.subpage.player

import android.text.TextUtils
import android.view.View
import com.tencent.news.kkvideo.config.VideoDataSource
import com.tencent.news.kkvideo.config.VideoSourcePlayers
import com.tencent.news.kkvideo.report.ReportPageState
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.VideoParams
import com.tencent.news.model.pojo.VideoReportInfo
import com.tencent.news.model.pojo.VideoValue
import com.tencent.news.qnplayer.VideoPlayerListener
import com.tencent.news.ui.listitem.ListItemLabelBinder
import com.tencent.news.ui.listitem.ShortVideoPlayState
import com.tencent.news.utils.text.StringUtil
import com.tencent.news.video.ui.VideoUiManager
import com.tencent.news.video.view.viewconfig.VideoViewConfig

class LiveVideoBehavior {
    private lateinit var host: SubpageVideoPlayer
    private lateinit var videoView: VideoUiManager
    private var channel: String? = null
    /**
     * Set when playback starts, and reset to -1 after a stop or completion, so -1 means no
     * playback is running.
     */
    private var startTime: Long = 0
    private var stopTime: Long = 0
    /**
     * Never assigned in this class, so it stays false and blocks every item that carries a match
     * id.
     */
    private var allowMatchPlay: Boolean = false
    private lateinit var playCondition: PlayCondition
    private var playCallback: PlayerCallback? = null

    /**
     * A small builder: each setter changes this same instance and returns it, and build returns it
     * unchanged, so every holder of the object sees every change.
     */
    class PlayCondition {
        var skipLiveCheck: Boolean = false
        var item: Item? = null

        var checkPay: Boolean = true

        fun enableSkipLiveCheck(): PlayCondition {
            skipLiveCheck = true
            return this
        }

        fun withItem(item: Item?): PlayCondition {
            this.item = item
            return this
        }

        fun build(): PlayCondition {
            return this
        }
    }

    /**
     * The default condition skips no checks by itself: skipLiveCheck turns on the already-played
     * check, and checkPay stays true.
     */
    constructor(host: SubpageVideoPlayer, videoView: VideoUiManager) {
        this.host = host
        this.videoView = videoView
        this.playCondition = PlayCondition()
            .enableSkipLiveCheck()
            .build()
    }

    private fun getLogTag(): String {
        return "livevideo_DetailVideoBehavior/" + StringUtil.nullToEmpty(
            channel
        )
    }

    /**
     * A null item, a paid item (isPay == 1) or a non-live item yields false. For example, a rose
     * live item with isPay 0 yields true.
     */
    fun isLiveItem(item: Item?): Boolean {
        if (item != null) {
            if (canPlayItem(item)) {
                if (item.isRoseLive) {
                    return true
                }

                if (item.isNormalLive) {
                    return true
                }
            }
        }
        return false
    }

    private fun canPlayItem(item: Item?): Boolean {
        // withItem writes into the shared playCondition field, so the item stays stored there
        // after this call.
        val playCondition = this.playCondition
            .withItem(item)
            .build()
        return checkPlayable(playCondition)
    }

    /**
     * A null item is logged and rejected. The played and pay checks then run in that order, and
     * each logs its reason before returning false.
     */
    private fun checkPlayable(playCondition: PlayCondition): Boolean {
        val item = playCondition.item
        if (item != null) {
            if (playCondition.skipLiveCheck) {
                //直播文章，已播放过，不再播放
                if (hasPlayed(item)) {
                    ListItemLabelBinder.logVideo(
                        getLogTag(),
                        "直播文章已播放过，不再播放 id:" + item.id
                    )
                    return false
                }
            }
            if (playCondition.checkPay) {
                if (item.isPay == 1) {
                    //付费文章，不自动播放
                    ListItemLabelBinder.logVideo(
                        getLogTag(),
                        "是付费文章，不能自动播放"
                    )
                    return false
                }
            }
            return true
        } else {
            ListItemLabelBinder.logVideo(
                getLogTag(),
                "文章数据为空，无法播放"
            )
        }
        return false
    }

    private fun startPlay(item: Item?, aCallback: PlayerCallback?) {
        var playInfo: VideoValue? = null
        if (item != null) {
            playInfo = item.getPlayVideoInfo()
        }
        if (playInfo == null) {
            return
        }
        // The host is stopped before the callback runs. If it still reports playing afterwards,
        // the callback must have started something, so this call backs off.
        host.stop()
        aCallback?.execute()
        if (host.getState().isPlaying()) {
            return
        }
        val matchId = playInfo.match_id

        // Items that carry a match id are logged by vid and skipped while match playback is not
        // allowed.
        if (!allowMatchPlay && !TextUtils.isEmpty(matchId)) {
            ListItemLabelBinder.logVideo(
                getLogTag(),
                "体育赛事直播无法播放：%s", playInfo.vid
            )
            return
        }

        val videoParams: VideoParams = VideoParams.Builder()
            .setVid(
                playInfo.vid,
                "",
                true,
                ""
            )
            .setMatchId(matchId)
            .setPid(playInfo.pid)
            .setAdOn(false)
            .setFormatList(playInfo.getFormatList())
            .setScreenType(playInfo.getScreenType())
            .setItem(item)
            .setChannel(channel)
            .create()

        val reportInfo = VideoReportInfo(item, channel, ReportPageState.getPageName())
        // Reports this playback as automatic.
        reportInfo.isAutoPlay = 1

        val viewConfig = VideoViewConfig()
        configureViewConfig(viewConfig)

        val dataSource: VideoDataSource = VideoDataSource.getBuilder()
            .setVideoParams(videoParams)
            .setVideoViewConfig(viewConfig)
            .setVideoReportInfo(reportInfo)
            .build()
        // The data source bundles params, view config and report info, and becomes the host's
        // current source.
        host.setSource(VideoSourcePlayers.create(dataSource))

        val coverView = videoView.getCoverView()
        // The cover is forced visible while the stream loads.
        if (coverView != null && coverView.getVisibility() != View.VISIBLE) {
            coverView.setVisibility(View.VISIBLE)
        }

        host.getAttachListener().onAttach(object : VideoPlayerListener {
            override fun onVideoPause() {
            }
            // Completion and stop clear the shared short-video playing flag, stamp stopTime and
            // report before resetting startTime, so the report can still read both times.
            override fun onVideoComplete(z: Boolean) {
                ShortVideoPlayState.setPlaying(false)
                stopTime = System.currentTimeMillis()
                reportEvent("onVideoComplete")
                startTime = -1
            }

            override fun onVideoStart() {
                startTime = System.currentTimeMillis()
            }

            override fun onVideoStop(what: Int, extra: Int, s: String?) {
                ShortVideoPlayState.setPlaying(false)
                stopTime = System.currentTimeMillis()
                reportEvent("onVideoStop")
                startTime = -1
            }
        })
        host.prepareAndStart(true)
        notifyStarted()
    }

    private fun notifyStarted() {
    }

    private fun reportEvent(event: String?) {
    }

    /**
     * Stores the callback even for non-live items. Those items are not played, and unlike
     * isLiveItem, live items here skip the pay check.
     */
    fun updateItem(item: Item?, callback: PlayerCallback?) {
        if (item == null)
            return;

        playCallback = callback

        //如果是直播文章，则直接播放
        if (item.isRoseLive || item.isNormalLive) {
            startPlay(item, callback)
            return
        }
    }

    fun setChannel(channel: String?) {
        this.channel = channel
    }

    private fun configureViewConfig(viewConfig: VideoViewConfig) {
        // The host resets the config first, and each flag below then overrides its value. The
        // result is muted, portrait-only playback with no ads, bottom bar, rotation, speed control
        // or danmaku, but with comments and subtitles enabled.
        host.resetViewConfig(viewConfig)

        viewConfig.adEnabled = false
        viewConfig.commentEnabled = true
        viewConfig.muted = true
        viewConfig.hasPreview = false
        viewConfig.speedEnabled = false
        viewConfig.coverShown = false
        viewConfig.tipsShown = false
        viewConfig.autoPlayEnabled = true

        //是否需要显示底栏
        viewConfig.bottomBarVisible = false
        viewConfig.landscape = false
        viewConfig.rotateEnabled = false

        viewConfig.danmakuEnabled = false
        viewConfig.subtitleEnabled = true

    }

    // Played items are not tracked, so no live item counts as already played.
    private fun hasPlayed(item: Item?): Boolean {
        return false
    }
}
