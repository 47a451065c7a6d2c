/*
 * Connects a VideoPlayerApi view to a VideoPlayCallback. Play clicks and replay clicks both end in
 * playVideo, which asks the callback to play the bound item at its position and passes the
 * requested fullscreen flag. Start, pause and stop are forwarded to playerApi, and completion or
 * stop hides the video view. bindItem and setPlayCallback supply what playVideo sends, and until
 * the callback is set a click does nothing.
 */
package com.tencent.news.qa.view.cell.webdetail.player

import android.view.View
import com.tencent.news.brief_page.cell.newsdetail.player.api.VideoPlayerApi
import com.tencent.news.kkvideo.player.VideoPositionListener
import com.tencent.news.model.pojo.Item
import com.tencent.news.qa.view.cell.webdetail.player.api.DetailPlayerApi
import com.tencent.news.ui.listitem.VideoPlayCallback
import com.tencent.news.video.TNVideoView

class WebDetailPlayerAdapter(val playerApi: VideoPlayerApi) : DetailPlayerApi,
    VideoPositionListener {

    private var boundItem: Item? = null

    override fun getItem(): Item? = boundItem

    private var listItem: VideoPlayCallback? = null
    private var position = 0
    private var sourceTag: String? = ""

    init {
        // Registered once at construction, so each play click in the player view restarts
        // playback.
        playerApi.bindPlayListener { onPlayClick(it) }
    }

    override fun getVideoView(): TNVideoView? = playerApi.videoView

    override fun onVideoComplete(isSelf: Boolean) {
        getVideoView()?.also { videoView ->
            if (videoView.visibility != View.GONE) videoView.visibility = View.GONE
        }
        playerApi.onVideoComplete()

        // After completion the complete view gets a replay handler plus the bound item and source
        // tag. Replay hides that view and plays again.
        playerApi.getCompleteView()?.also {
            it.initReplayClickListener { view -> onReplayClick(view) }
            it.setData(boundItem, sourceTag)
        }
    }

    override fun onVideoPause() {
        super.onVideoPause()
        playerApi.onVideoPause()
    }

    override fun onVideoPositionChange(totalTime: Int, curPosition: Int, percent: Int) {
        super<VideoPositionListener>.onVideoPositionChange(totalTime, curPosition, percent)
    }

    override fun onVideoStart() {
        super.onVideoStart()
        playerApi.onVideoStart()
    }

    override fun onVideoStop(type: Int, code: Int, ex: String?) {
        super.onVideoStop(type, code, ex)
        playerApi.onVideoStop()
        getVideoView()?.also { videoView ->
            if (videoView.visibility != View.GONE) videoView.visibility = View.GONE
        }
    }

    override fun playVideo(isFullScreen: Boolean): Boolean {
        listItem?.onWannaPlayVideo(this, boundItem, position, false, isFullScreen)
        // Returns true even when no callback is set and nothing was requested.
        return true
    }

    /**
     * No extra info is provided, and both relative margins are zero.
     */
    override fun getExtraInfo(key: String?): Any? = null

    override fun getRelativeBottomMargin(): Int = 0

    override fun getRelativeTopMargin(): Int = 0

    fun bindItem(item: Item?, channel: String?, position: Int) {
        this.boundItem = item
        this.sourceTag = channel
        // The stored position is the index passed to onWannaPlayVideo.
        this.position = position
    }

    fun setPlayCallback(callback: VideoPlayCallback?) {
        listItem = callback
    }

    fun restartPlayback() {
        playVideo(false)
    }

    private fun onPlayClick(view: View) {
        restartPlayback()
    }

    private fun onReplayClick(view: View) {
        playerApi.hideCompleteView()
        playVideo(false)
    }
}
