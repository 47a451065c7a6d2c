/*
 * Drives one shared SubpageVideoPlayer for a page. bindPlayerView finds a VideoListItem from a
 * view, stops and detaches the previous item when the item changes, and asks the new one to play
 * when the player is idle. The item then calls back into onWannaPlayVideo, which sets output mute
 * and media source, then either hands live items to LiveVideoBehavior or attaches, prepares and
 * starts an ItemSource in that order. Page show, hide and destroy map to resume, pause and stop
 * plus release, and the flags below carry mute decisions across binds.
 */
package com.tencent.news.subpage.player

import android.content.Context
import android.view.View
import com.tencent.news.kkvideo.VideoAutoPlayPolicy
import com.tencent.news.kkvideo.videotab.VideoTabPlayer
import com.tencent.news.list.framework.lifecycle.PageLifecycle
import com.tencent.news.model.pojo.Item
import com.tencent.news.qnplayer.ItemSource
import com.tencent.news.qnplayer.PlayParams
import com.tencent.news.subpage.player.api.VideoListItem
import com.tencent.news.ui.listitem.FilterCondition
import com.tencent.news.ui.listitem.PlayConfigHelper
import com.tencent.news.ui.listitem.VideoPlayCallback
import com.tencent.news.video.TNVideoView
import com.tencent.qqlive.module.videoreport.collect.EventCollector

class FloatVideoPresenter constructor(
    context: Context,
    private val pageKey: String,
    private val playerManager: SubpageVideoPlayer,
) : VideoPlayCallback, PageLifecycle {
    /**
     * Cleared by the first bindPlayerView; the value captured there lets that call always try
     * auto-play.
     */
    private var isFirstBind = true
    private var autoUnmute = false
    /**
     * Recorded once, on the first bind, as whether a player was found then; later binds never
     * change it.
     */
    private var initialHasPlayer = false
    /**
     * Set by a mute-button click or a stop request; once true, updateMuteState never forces sound
     * on.
     */
    private var muteClicked = false

    private var currentPlayer: VideoListItem? = null

    private val inlineHelper = LiveVideoBehavior(this.playerManager, this.playerManager.playerViewUi)

    init {
        // The flag is set between the before and after collector calls so the click is still
        // reported.
        this.playerManager.playerViewUi.setMuteClickCallBack { view ->
            EventCollector.getInstance().onViewClickedBefore(view)
            muteClicked = true
            EventCollector.getInstance().onViewClicked(view)
        }

        this.playerManager.attachBehaviorCore.setOnRequestStop {
            muteClicked = true
        }

        inlineHelper.setChannel(pageKey)
    }

    // ========== PageLifecycle 实现 ==========

    override fun onShow() {
        playerManager.resume()
    }

    override fun onHide() {
        playerManager.pause()
    }

    override fun onPageDestroyView() {
        playerManager.stop(true)
        playerManager.release()
    }

    // ========== VideoPlayCallback ==========

    override fun playConfig(): FilterCondition? = PlayConfigHelper.getPlayConfig(this)

    override fun onWannaPlayVideo(
        videoPlayer: VideoTabPlayer?,
        item: Item?,
        position: Int,
        scrolling: Boolean,
        controlBar: Boolean
    ) {
        val player = videoPlayer ?: return
        val itm = item ?: return
        val videoView = player.getVideoView() ?: return
        if (videoView.getVisibility() != View.VISIBLE) {
            videoView.visibility = View.VISIBLE
        }

        updateMuteState(controlBar)

        val playParams = PlayParams().apply {
            // The media source holds a single DarkPlayerConfig wrapping the requesting player.
            items = listOf(DarkPlayerConfig(player))
        }
        playerManager.setMediaSource(playParams)

        // Live items return true here and skip the ItemSource, prepare and start path below.
        if (!startInlinePlay(itm, videoView)) {
            playerManager.setSource(ItemSource(itm, pageKey).apply { setMuted(controlBar) })
            playerManager.attachToView(videoView)
            playerManager.prepare()
            playerManager.start()
        }
    }

    // ========== 公开 API（委托给 SubpageVideoPlayer）==========

    fun bindPlayerView(view: View?) {
        val listItem = PlayerFinder.getPlayer(view)

        // Captured before the flag is cleared, so the auto-play check further down still sees the
        // first bind.
        val firstBind = isFirstBind
        if (isFirstBind) {
            isFirstBind = false
            initialHasPlayer = listItem != null
        }

        if (listItem == null) {
            clearCurrentPlayer()
            return
        }

        // On the first bind currentPlayer is null, so any item with a non-null Item counts as new
        // and onDetach receives null.
        if (!isSameItem(listItem)) {
            setMuted()
            playerManager.getAttachListener().onDetach(currentPlayer)
        }

        // While the player is already playing, nothing restarts; only currentPlayer is updated
        // below.
        if (!isPlayerActive()) {
            playerManager.getAttachListener().onAttach(listItem)
            // On the first bind auto-play is always allowed; later binds depend on the user
            // setting alone.
            if (firstBind || shouldAutoPlay()) {
                listItem.playVideo(true)
            } else {
                clearCurrentPlayer()
            }
        }

        currentPlayer = listItem
    }

    private fun shouldAutoPlay(): Boolean =
        isFirstBind || VideoAutoPlayPolicy.isAutoPlayAllowedBySetting()

    private fun isSameItem(listItem: VideoListItem): Boolean =
        listItem.getItem() == currentPlayer?.getItem()

    private fun isPlayerActive(): Boolean =
        playerManager.getState().isPlaying() || playerManager.getState().getPlayerStatus() == 5

    fun setMuted() {
        setMuted(true)
    }

    /**
     * Only a true flag releases the player view; the flag is always passed on to stop.
     */
    fun setMuted(muted: Boolean) {
        if (muted) {
            playerManager.releasePlayerView()
        }
        playerManager.stop(muted)
    }

    fun releasePlayer() {
        playerManager.stop(true)
        playerManager.release()
    }

    /**
     * 当前条目的 vid 与给定 vid 相同时暂停播放。
     */
    fun pauseForVid(vid: String?) {
        // A null vid also matches when there is no current player or Item, since both sides are
        // then null.
        if (currentPlayer?.getItem()?.getVideoVid() == vid) {
            playerManager.pause()
        }
    }

    /**
     * 当前条目的 vid 与给定 vid 相同时恢复播放。
     */
    fun resumeForVid(vid: String?) {
        if (currentPlayer?.getItem()?.getVideoVid() == vid) {
            playerManager.resume()
        }
    }

    private fun clearCurrentPlayer() {
        setMuted()
        playerManager.getAttachListener().onDetach(currentPlayer)
        currentPlayer = null
    }

    /**
     * Example: with autoUnmute true, no player at first bind, controlBar true and no mute click,
     * output is unmuted; every other case follows isShouldMute.
     */
    private fun updateMuteState(controlBar: Boolean) {
        if (!autoUnmute) {
            playerManager.attachBehaviorCore.setOutputMute(playerManager.attachBehaviorCore.isShouldMute())
            return
        }
        if (!initialHasPlayer && controlBar && !muteClicked) {
            playerManager.attachBehaviorCore.setOutputMute(false)
        } else {
            playerManager.attachBehaviorCore.setOutputMute(playerManager.attachBehaviorCore.isShouldMute())
        }
    }

    /**
     * For live items, attaching the view is deferred to the callback passed to LiveVideoBehavior.
     */
    private fun startInlinePlay(item: Item, videoView: TNVideoView): Boolean {
        val isLiveItem = inlineHelper.isLiveItem(item)
        if (isLiveItem) {
            inlineHelper.updateItem(item, object : PlayerCallback {
                override fun execute() {
                    playerManager.attachToView(videoView)
                }
            })
        }
        return isLiveItem
    }
}
