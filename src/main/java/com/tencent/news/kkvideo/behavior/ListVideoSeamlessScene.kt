/*
 * Decides whether a video being opened is the one the current player is already playing, so
 * playback can continue without restarting. canHandle must run before onQuit, because it records
 * the entered item that onQuit later uses to fetch a player under "provider_key_live" and reattach
 * its view.
 */
package com.tencent.news.kkvideo.behavior

import android.os.Bundle
import com.tencent.news.config.rdelivery.RDConfig
import com.tencent.news.kkvideo.player.DetailLayout
import com.tencent.news.log.LogFacade
import com.tencent.news.model.pojo.Item
import com.tencent.news.video.PlayerRecycler
import com.tencent.news.video.playlogic.behavior.ItemBundleFilter

class ListVideoSeamlessScene(private val playerController: DetailLayout?) : ItemBundleFilter {
    /**
     * Overwritten on every canHandle call, even when that call returns false.
     */
    private var playItem: Item? = null

    /**
     * Read once per instance on first use, then reused by both canHandle and onQuit.
     */
    private val enableQuickSeamlessResume by lazy { RDConfig.getSwitch("enable_quick_seamless_resume", false) }

    override fun canHandle(item: Item?, bundle: Bundle?): Boolean {
        playItem = item
        val p = playerController ?: return false
        if (!p.isPlaying) {
            return false
        }
        val currentItem = p.currentItem
        // Local-to-local pairs match on item id; any other pair matches on vid, and a null target
        // vid never matches.
        val isSame = item != null && currentItem != null && if (item.isLocalVideo && currentItem.isLocalVideo) {
            item.id == currentItem.id
        } else {
            val targetVid = item.playVideoInfo?.vid
            targetVid != null && targetVid == currentItem.playVideoInfo?.vid
        }
        if (isSame) {
            p.setVid2("tab2")
            // Only set on a match; a null bundle is skipped.
            bundle?.putBoolean("SEAMLESS_KEY_QUICK_RESUME", enableQuickSeamlessResume)
        }
        return isSame
    }

    /**
     * 尝试从 provider_key_live 中取回播放器并重新挂载
     * @return 是否处理过
     */
    fun onQuit(): Boolean {
        LogFacade.w("ListVideoSeamlessScene", "onQuit, enterItem = $playItem")
        // Returns false when canHandle was never called or was last given a null item.
        return playItem?.let {
            val player = PlayerRecycler.getProviderAccepting("provider_key_live", it.id) { player -> player.freePlayer() }
            val holder = player?.detachPlayer(17)
            if (holder != null) {
                LogFacade.w("ListVideoSeamlessScene", "reuse holder, $holder")
                playerController?.setAttachedView(holder, enableQuickSeamlessResume)
            }
            // True only when a player was found and it yielded a holder; only then was the view
            // reattached.
            player != null && holder != null
        } ?: false
    }
}
