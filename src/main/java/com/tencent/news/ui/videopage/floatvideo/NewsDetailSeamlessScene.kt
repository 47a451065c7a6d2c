/*
 * Hands a waiting video player over when a detail page opens on the same video, and restores
 * playback when that page is left. canHandle registers and freezes the player. onQuit then tries
 * to reclaim a player holder through PlayerRecycler. If that fails, it replays the stored
 * VideoParams. setPlayer and setVideoParams must be called first, because both paths return false
 * while those fields are null.
 */
package com.tencent.news.ui.videopage.floatvideo

import android.os.Bundle
import com.tencent.news.config.rdelivery.RDConfig
import com.tencent.news.extension.isTrue
import com.tencent.news.kkvideo.player.ItemBoundPlayer
import com.tencent.news.log.LogFacade
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.VideoParams
import com.tencent.news.video.api.VideoPlayer
import com.tencent.news.video.behavior.PlayerAttachBehavior
import com.tencent.news.video.PlayerRecycler
import com.tencent.news.video.PlayController
import com.tencent.news.video.playlogic.behavior.ItemBundleFilter

class NewsDetailSeamlessScene : ItemBundleFilter {

    companion object {
        private const val TAG = "NewsDetailSeamlessScene"
        /**
         * Bundle key through which canHandle passes the enableQuickSeamlessResume flag to the
         * caller.
         */
        private const val SEAMLESS_KEY_QUICK_RESUME = "SEAMLESS_KEY_QUICK_RESUME"

        private fun freePlayer(player: VideoPlayer) {
            player.freePlayer()
        }

        private fun detachBehavior(it: PlayerAttachBehavior) {
            it.detachPlayer()
        }
    }

    /**
     * 默认关闭
     */
    private val enableQuickSeamlessResume by lazy {
        // Read lazily, once per instance on first use, so later config changes do not reach this
        // instance.
        RDConfig.getBoolean("enable_quick_seamless_resume", false)
    }

    private var videoParams: VideoParams? = null
    private var player: PlayController? = null
    private var attachBehavior: PlayerAttachBehavior? = null
    /**
     * Set on every canHandle call, even when it returns false, and used by onQuit to look up the
     * provider by item id.
     */
    private var enterItem: Item? = null

    override fun canHandle(item: Item?, bundle: Bundle?): Boolean {
        enterItem = item
        val videoPlayer = player ?: return false
        // Only a player in waiting state is handed over; in any other state canHandle returns
        // false.
        if (!videoPlayer.isWaitingState()) {
            return false
        }

        // A match needs a stored params item and an item vid that is non-null and equal to the
        // params vid. For example, an item whose vid is null never matches.
        val sameVideo = videoParams?.item != null &&
            item != null &&
            item.playVideoInfo?.vid != null &&
            item.playVideoInfo?.vid == videoParams?.vid

        if (sameVideo) {
            videoPlayer.let {
                // The player, bound to the entered item, is registered with PlayerRecycler under
                // "tab2" before it is frozen.
                PlayerRecycler.addProvider(
                    "tab2",
                    ItemBoundPlayer(it, item)
                )
                it.frozenPlayer()
                // When bundle is null, the flag is simply not passed.
                bundle?.putBoolean(SEAMLESS_KEY_QUICK_RESUME, enableQuickSeamlessResume)
            }
        }
        return sameVideo
    }

    fun onQuit(): Boolean {
        LogFacade.warnMessage(TAG, "onQuit, enterItem = $enterItem")
        val item = enterItem ?: return false
        // Looks up a provider under "provider_key_live" that accepts the entered item's id,
        // passing freePlayer as the callback.
        val itm = PlayerRecycler.getProviderAccepting("provider_key_live", item.id, ::freePlayer)
        val holder = itm?.detachPlayer(17)

        if (holder != null) {
            LogFacade.warnMessage(TAG, "reuse holder, $holder")
            attachBehavior?.let {
                // Binds the reclaimed holder, then detaches and reattaches the video. With quick
                // resume on and a player view present, the final detach waits for the
                // waitResumeCloneVideo callback; otherwise it happens at once.
                it.bindVideoHolder(holder)
                it.detachPlayer()
                it.attachVideo()
                val playerView = player?.videoUi?.playerView
                if (playerView != null && enableQuickSeamlessResume) {
                    playerView.waitResumeCloneVideo {
                        detachBehavior(it)
                    }
                } else {
                    it.detachPlayer()
                }
            }
            // Returns true whenever a holder was found, even if attachBehavior is null and nothing
            // was rebound.
            return true
        }

        // skip when the player already has a play manager
        if (player?.hasPlayManager().isTrue()) {
            return false
        }

        // The fallback replays from the stored params; it returns false when either the params or
        // the player is missing.
        val params = videoParams ?: return false
        return player?.run {
            setVideoParams(params)
            playVideo()
            true
        } ?: false
    }

    fun setPlayer(player: PlayController?) {
        this.player = player
        // The attach behavior is rebuilt for each new player and cleared when player is null.
        attachBehavior = player?.let { PlayerAttachBehavior(it) }
    }

    fun setVideoParams(videoParams: VideoParams?) {
        this.videoParams = videoParams
    }
}
