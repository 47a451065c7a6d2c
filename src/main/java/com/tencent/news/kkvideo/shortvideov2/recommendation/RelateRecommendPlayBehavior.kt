/*
 * Drives playback for a RecyclerViewEx of related-recommendation video cells, attaching one shared
 * RecommendVideoPlayer to whichever visible cell is chosen. playingItem records the item bound to
 * the player, and pendingItem holds a tapped item until playCell reaches it and opens its page.
 * When a video completes, itemCallback receives the next visible cell, unless a comment panel,
 * login page, publish panel or pending transition is active, in which case the current video is
 * started again. PlaybackListener goes to the router so the opened page can take over the player,
 * and its onQuit reclaims that player before any ordinary resume.
 */
package com.tencent.news.kkvideo.shortvideov2.recommendation

import android.content.Context
import android.os.Bundle
import androidx.core.view.children
import com.tencent.news.kkvideo.playlogic.mute.MuteKey
import com.tencent.news.kkvideo.playlogic.mute.VideoSceneMuteLogic
import com.tencent.news.kkvideo.shortvideo.contract.VideoPageHost
import com.tencent.news.kkvideo.shortvideov2.subpage.PanelStateListener
import com.tencent.news.kkvideo.shortvideov2.transition.CareVideoPageState
import com.tencent.news.log.LogFacade
import com.tencent.news.model.pojo.Item
import com.tencent.news.pullrefreshrecyclerview.RecyclerViewEx
import com.tencent.news.qnplayer.VideoPlayerListener
import com.tencent.news.qnplayer.ItemSource
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.video.api.PlaybackController
import com.tencent.news.video.api.VideoPlayer
import com.tencent.news.video.behavior.PlayerAttachBehavior
import com.tencent.news.video.PlayerRecycler
import com.tencent.news.video.list.cell.findVideoItem
import com.tencent.news.video.list.cell.VideoPlayCell
import com.tencent.news.video.playlogic.behavior.ItemBundleFilter
import com.tencent.news.kkvideo.player.ItemBoundPlayer

class RelateRecommendPlayBehavior(
    private val context: Context,
    private val player: RecommendVideoPlayer,
    private val recyclerView: RecyclerViewEx,
    private val contract: VideoPageHost?
) : VideoPlayerListener, PlaybackController, PanelStateListener {
    private var channel: String = ""
    private var playingItem: Item? = null
    private var pendingItem: Item? = null
    private var commentPanelOpen = false
    private var itemCallback: ((VideoPlayCell) -> Unit)? = null
    private var canPlayProvider: (() -> Boolean)? = null
    private val attachBehavior = PlayerAttachBehavior(player.attachBehaviorCore)
    private val playbackListener = PlaybackListener()
    private val muteLogic = VideoSceneMuteLogic(context, MuteKey(this))

    /**
     * Registers this object with the player's listener bridge so player callbacks such as
     * onVideoComplete reach it.
     */
    init {
        player.listenerBridge.onAttach(this)
    }

    override fun startPlay(
        videoView: VideoPlayCell,
        atOnce: Boolean,
        fromClick: Boolean,
        bundle: Bundle?,
        isFromHistory: Boolean,
        isFromGuide: Boolean
    ) {
        val item = videoView.getItem()
        // A tap jumps straight to the page only when playback is allowed and the tapped item is
        // already in a playback state; otherwise the item is remembered so playCell can jump once
        // the player has switched to it.
        if (canPlayProvider?.invoke() == true && isPlayingItem(item)) {
            jumpToPage(item)
        } else {
            pendingItem = item
        }
        itemCallback?.invoke(videoView)
    }

    fun setChannel(channel: String) {
        this.channel = channel
    }

    fun isPlayingItem(item: Item?): Boolean {
        // Matching the item is not enough: a stopped player bound to the same item returns false,
        // so playCell sets the source again.
        return playingItem == item && player.attachBehaviorCore.isInPlayBackState()
    }

    fun resetPlayer() {
        player.stop(true)
    }

    fun onDetach() {
        // Clearing playingItem as well makes isPlayingItem false for every item afterwards.
        resetPlayer()
        playingItem = null
    }

    fun onRelease() {
        player.release()
    }

    fun setItemCallback(callback: ((VideoPlayCell) -> Unit)?) {
        itemCallback = callback
    }

    fun setCanPlayProvider(provider: (() -> Boolean)?) {
        canPlayProvider = provider
    }

    fun setCommentPanelOpen(open: Boolean) {
        commentPanelOpen = open
    }

    override fun onPanelDragged(dragging: Boolean) {
        if (dragging) {
            // With no pending item this passes null, which makes playTargetItem pick the first
            // visible video cell.
            playTargetItem(pendingItem)
        } else {
            player.pause()
        }
    }

    override fun onVideoComplete(isStop: Boolean) {
        // Progress is saved before deciding whether to advance.
        player.attachBehaviorCore.saveProgress(true)
        if (shouldSkipPlay()) {
            player.prepareAndStart(false)
            return
        }
        // Take the cell that follows the one which just finished playing
        val targetItem = recyclerView.children
            .map { findVideoItem(it) }
            .dropWhile { it?.getItem() != playingItem }
            .dropWhile { it?.getItem() == playingItem }
            .firstOrNull() ?: return
        // The chain above keeps the cells after the playing one. With children A, B and C, and B
        // playing, the first dropWhile removes A and the second removes B, leaving C. If B is not
        // among the children, the sequence ends up empty and the method returns before this call.
        itemCallback?.invoke(targetItem)
    }

    fun playCurrent() {
        if (canPlayProvider?.invoke() != true) return
        val activeItem = playingItem ?: return
        // Without a matching resume, the source is set on the view the player is already attached
        // to; no reattach happens here.
        if (tryResumePlaying(activeItem)) return
        player.setSource(ItemSource(activeItem, channel))
        player.setOutputMute(muteLogic.shouldMute(false))
        player.prepareAndStart()
    }

    fun pauseIfAllowed() {
        if (canPlayProvider?.invoke() != true) return
        player.pause()
    }

    fun playTargetItem(targetItem: Item? = null) {
        // A null target accepts the first video cell; a target that is not on screen leaves
        // nothing to play, so the player is stopped.
        val targetItemView = recyclerView.children
            .mapNotNull { child ->
                findVideoItem(child)
            }
            .firstOrNull { targetItem == null || it.getItem() == targetItem }
        if (targetItemView == null) {
            resetPlayer()
            return
        }
        playCell(targetItemView)
        itemCallback?.invoke(targetItemView)
    }

    fun tryResumePlaying(targetItem: Item?): Boolean {
        // A player reclaimed from the recycler counts as resumed, so the same-item checks below
        // are skipped.
        if (playbackListener.onQuit()) return true
        if (isPlayingItem(targetItem)) {
            if (player.attachBehaviorCore.isPaused()) {
                player.resume()
            } else if (!player.attachBehaviorCore.isPlaying()) {
                player.start()
            }
            return true
        }
        return false
    }

    fun playCell(targetItemView: VideoPlayCell) {
        val targetItem = targetItemView.getDataItem() ?: return
        val targetVideoView = targetItemView.getVideoView() ?: return
        if (!tryResumePlaying(targetItem)) {
            // Saves the outgoing video's progress before the player is reassigned to the new cell.
            if (player.attachBehaviorCore.isPlaying()) {
                player.attachBehaviorCore.saveProgress(false)
            }
            playingItem = targetItem
            player.attachToView(targetVideoView)
            player.setSource(ItemSource(targetItem, channel))
            player.setOutputMute(muteLogic.shouldMute(false))
            player.prepareAndStart()
        }
        // Reaching here for a tap that startPlay deferred opens the page; pendingItem is cleared
        // in every case that gets this far.
        if (pendingItem == targetItem) {
            jumpToPage(targetItem)
        }
        pendingItem = null
    }

    fun jumpToPage(item: Item?) {
        RouterFacade.build(context, item, channel)
            .putBoolean("disable_jump_tab2", true)
            .putBoolean("force_immersive", true)
            .putBoolean("key_from_relate_page", true)
            .putExtra("seamless_scene", playbackListener)
            .navigate()
    }

    fun shouldSkipPlay(): Boolean {
        return commentPanelOpen ||
            contract?.getCommentPanel()?.isWidgetReady() == true ||
            transitionBehavior?.let {
                it.isLoginPageShowing ||
                    it.hasPendingTransition ||
                    it.isPublishPanelShowing
            } == true
    }

    /**
     * Resolved from the contract on each access; it is null when there is no contract or it offers
     * no such behavior.
     */
    val transitionBehavior: CareVideoPageState?
        get() = contract?.getBehavior<CareVideoPageState>(
            CareVideoPageState::class.java
        )

    inner class PlaybackListener : ItemBundleFilter {
        override fun canHandle(item: Item?, bundle: Bundle?): Boolean {
            item ?: return false
            // Only the item currently playing is handed over: its player is registered under
            // "tab2", the bundle records whether a quick seamless resume applies, and the local
            // player is frozen.
            if (playingItem == item) {
                PlayerRecycler.addProvider(
                    "tab2",
                    ItemBoundPlayer(player.attachBehaviorCore, item)
                )
                bundle?.putBoolean(
                    "SEAMLESS_KEY_QUICK_RESUME",
                    attachBehavior.isSeamlessResume
                )
                player.attachBehaviorCore.frozenPlayer()
                return true
            }
            return false
        }

        fun onQuit(): Boolean {
            LogFacade.warnMessage("RelateRecommendPlayBehavior", "onQuit, playingItem = $playingItem")
            val feedsItem = playingItem ?: return false
            // Looks up a player registered for the playing item's id and frees it before its
            // holder is detached.
            val video: VideoPlayer? = PlayerRecycler.getProviderAccepting(
                "provider_key_live",
                feedsItem.id
            ) {
                it.freePlayer()
            }
            val result = video
                ?.detachPlayer(17)?.let {
                    LogFacade.warnMessage("RelateRecommendPlayBehavior", "reuse holder, $it")
                    // The detached holder is rebound here and resumed seamlessly, with the mute
                    // state applied again.
                    attachBehavior.bindVideoHolder(it)
                    attachBehavior.detachPlayer()
                    attachBehavior.attachVideo()
                    attachBehavior.resumeSeamless()
                    player.setOutputMute(muteLogic.shouldMute(false))
                }
            // True only when detachPlayer produced a holder; no registered player or no holder
            // gives false.
            return result != null
        }
    }
}
