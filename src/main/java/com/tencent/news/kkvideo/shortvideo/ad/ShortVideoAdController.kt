/*
 * Keeps a short-video ad card's player in step with events from a CareVideoDispatcher, which the
 * card joins through bindEventDispatcher. When a TN video switch completes, it saves the player's
 * controller and view state, plays the ad with no controller, points the UI at the incoming view
 * and sets a pending flag. While that flag is set, each video start is muted. The
 * fullscreen-switch event or leaving the screen restores the saved state once and clears the flag.
 * setVideoPlayer and setVideoView should be called first, because every player call is skipped
 * while the player is null.
 */
package com.tencent.news.kkvideo.shortvideo.ad

import android.view.View
import com.tencent.news.handy.dispatcher.EventDispatcher2
import com.tencent.news.handy.event.HandyEvent
import com.tencent.news.kkvideo.shortvideov2.api.ShortVideoItemView
import com.tencent.news.kkvideo.shortvideov2.eventdispatcher.CareVideoDispatcher
import com.tencent.news.model.pojo.Item
import com.tencent.news.qnplayer.dispatchCpError
import com.tencent.news.qnplayer.ui.VideoGestureListener
import com.tencent.news.video.TNVideoView
import com.tencent.news.video.PlayController

/**
 * 短视频广告卡片控制器。
 *
 * 在广告视频与切换进来的 TN 视频之间保存和恢复播放器状态。
 */
class ShortVideoAdController : ShortVideoItemView {
    private var videoPlayer: PlayController? = null
    private var videoView: TNVideoView? = null
    /**
     * Controller captured before the ad takes over and put back by restoreAfterSwitch. It stays
     * null if no player was set when it was saved.
     */
    private var savedPlayerState: VideoGestureListener? = null
    private var xYAxis: Int = 2
    /**
     * Set by a completed switch and cleared only in restoreAfterSwitch, so it guards both the
     * forced mute and a single restore.
     */
    private var pendingMuteRestore: Boolean = false

    fun setVideoPlayer(player: PlayController?) {
        videoPlayer = player
    }

    fun bindEventDispatcher(eventDispatcher: EventDispatcher2<*>) {
        (eventDispatcher as? CareVideoDispatcher)?.addComponent(this)
    }

    fun setVideoView(view: TNVideoView?) {
        videoView = view
    }

    override fun onEvent(event: HandyEvent<*>) {
        super.onEvent(event)
        when (event.identifier) {
            "event_id_video_out_put_mute" -> {
                // Null or non-Boolean data ends handling without touching the player.
                val mute = when (val data = event.data) {
                    is Boolean -> data
                    else -> null
                } ?: return
                videoPlayer?.setOutputMute(mute)
            }
            "event_id_play_video_ad" -> {
                playAd()
            }
            "event_id_switch_complete_tn_video" -> {
                val data = event.data as? TNVideoView
                data?.setReuseTextureView(true)
                // Must run before playAd, because playAd sets axis 2 and a null controller. Saving
                // afterwards would store those values instead of the real state.
                savePlayerState()
                playAd()
                videoPlayer?.setVideoViewForUi(data)
                pendingMuteRestore = true
            }
            "event_id_switch_fullscreen_tn_video" -> {
                restoreAfterSwitch()
            }
        }
    }

    override fun onVideoStart() {
        super.onVideoStart()
        // 切换到 TN 视频后保持静音
        if (pendingMuteRestore) {
            videoPlayer?.setOutputMute(true)
        }
    }

    private fun savePlayerState() {
        savedPlayerState = videoPlayer?.getController()
        // With no player, the fallback is 2, the same value playAd sets.
        xYAxis = videoPlayer?.getViewState() ?: 2
    }

    private fun playAd() {
        videoPlayer?.setXYaxis(2)
        videoPlayer?.setController(null)
        videoPlayer?.startPlay(false)
    }

    private fun restoreAfterSwitch() {
        // With no pending switch this does nothing, so the fullscreen event and dismissInScreen
        // together restore at most once per switch.
        if (!pendingMuteRestore) return
        pendingMuteRestore = false
        videoPlayer?.setXYaxis(xYAxis)
        videoPlayer?.setController(savedPlayerState)
        // Hands the UI back to the view from setVideoView, undoing the setVideoViewForUi call made
        // on switch.
        videoPlayer?.setVideoViewForUi(videoView)
    }

    override fun onCpError(
        isDialog: Boolean,
        item: Item,
        title: String?,
        errorcode: Int,
        code: Int,
        showDialog: Boolean,
        leftBtnClick: View.OnClickListener?,
        rightBtnClick: View.OnClickListener?,
        btnClick: View.OnClickListener?,
        closeBtnClick: View.OnClickListener?
    ) {
        // Forwards every argument unchanged to dispatchCpError.
        dispatchCpError(
            isDialog,
            item,
            title,
            errorcode,
            code,
            showDialog,
            leftBtnClick,
            rightBtnClick,
            btnClick,
            closeBtnClick
        )
    }

    private fun log(events: String) {
    }

    // 页面生命周期回调
    override fun attachToPager() {
        super.attachToPager()
        log("attachToPager")
    }

    override fun showInScreen() {
        super.showInScreen()
        log("showInScreen")
    }

    override fun dismissInScreen(isVideoComplete: Boolean) {
        super.dismissInScreen(isVideoComplete)
        log("dismissInScreen")
        // Leaving the screen also restores a pending switch, so the saved controller and axis
        // return even without the fullscreen event.
        restoreAfterSwitch()
    }

    override fun detachToPager() {
        super.detachToPager()
        log("detachToPager")
    }

    override fun release() {
        super.release()
        log("release")
    }
}
