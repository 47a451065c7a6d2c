/*
 * Connects a VideoPlayerView host to list video playback. It exposes the host's TNVideoView and
 * the bound Item to the player, forwards start, pause, stop and completion to the host, and sends
 * play and replay taps to a VideoPlayCallback. bindItem supplies the item, id and index that
 * playVideo passes on and that the completion view shows. Taps are wrapped in EventCollector calls
 * before and after the action.
 */
package com.tencent.news.subpage.player

import android.view.View
import com.tencent.news.kkvideo.player.VideoPositionListener
import com.tencent.news.model.pojo.Item
import com.tencent.news.ui.listitem.VideoPlayCallback
import com.tencent.news.video.TNVideoView
import com.tencent.news.subpage.player.api.VideoListItem
import com.tencent.news.subpage.player.api.VideoPlayerView
import com.tencent.qqlive.module.videoreport.collect.EventCollector

class VideoPlayerAdapter(playerView: VideoPlayerView) : VideoListItem, VideoPositionListener {
    private var currentItem: Item? = null
    private var itemId: String? = ""
    private var itemIndex: Int = 0
    private var listItemCallback: VideoPlayCallback? = null
    private val playerHost: VideoPlayerView = playerView

    init {
        // The play listener is bound once, at construction, and goes through restartPlayback.
        playerHost.bindPlayListener(View.OnClickListener { view -> onPlayClick(this, view) })
    }

    override fun getVideoView(): TNVideoView = playerHost.getVideoView()

    override fun getItem(): Item? = currentItem

    override fun onVideoStart() {
        super.onVideoStart()
        playerHost.onVideoStart()
    }

    override fun onVideoPause() {
        super.onVideoPause()
        playerHost.onVideoPause()
    }

    /**
     * Hides the video, lets the host show completion, then gives the complete view a replay
     * listener and the bound item and id.
     */
    override fun onVideoComplete(isAuto: Boolean) {
        getVideoView()?.apply {
            if (visibility != View.GONE) visibility = View.GONE
        }
        playerHost.onVideoComplete()
        playerHost.getCompleteView()?.apply {
            initReplayClickListener(View.OnClickListener { view -> onReplayClick(this@VideoPlayerAdapter, view) })
            setData(this@VideoPlayerAdapter.getItem(), itemId)
        }
    }

    override fun onVideoStop(retCode: Int, errCode: Int, errMsg: String?) {
        super.onVideoStop(retCode, errCode, errMsg)
        playerHost.onVideoStop()
        getVideoView()?.apply {
            if (visibility != View.GONE) visibility = View.GONE
        }
    }

    override fun getRelativeTopMargin(): Int = 0

    override fun getRelativeBottomMargin(): Int = 0

    override fun getExtraInfo(key: String?): Any? = null

    override fun playVideo(isWifiOn: Boolean): Boolean {
        // The result is true even with no callback set; isWifiOn passes straight through, with
        // false as the fourth argument.
        listItemCallback?.onWannaPlayVideo(this, getItem(), itemIndex, false, isWifiOn)
        return true
    }

    fun getPlayerHost(): VideoPlayerView = playerHost

    fun bindItem(item: Item?, itemId: String?, itemIndex: Int) {
        this.currentItem = item
        this.itemId = itemId
        this.itemIndex = itemIndex
    }

    /**
     * Restarting always reports Wi-Fi as off to the callback.
     */
    fun restartPlayback() {
        playVideo(false)
    }

    fun setListItemCallback(callback: VideoPlayCallback?) {
        listItemCallback = callback
    }

    companion object {
        private fun onPlayClick(adapter: VideoPlayerAdapter, view: View) {
            EventCollector.getInstance().onViewClickedBefore(view)
            adapter.restartPlayback()
            EventCollector.getInstance().onViewClicked(view)
        }

        private fun onReplayClick(adapter: VideoPlayerAdapter, view: View) {
            EventCollector.getInstance().onViewClickedBefore(view)
            // The completion view is hidden before playback is requested again.
            adapter.getPlayerHost().hideCompleteView()
            adapter.playVideo(false)
            EventCollector.getInstance().onViewClicked(view)
        }
    }
}
