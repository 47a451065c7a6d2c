/*
 * Keeps the live player in a shared string-keyed map under LIVE_PLAYER; setLivePlayer overwrites
 * that slot and getLivePlayer reads it back, so callers see the player registered last.
 */
package com.tencent.news.utils.livebridge

import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter

/**
 * LiveBridge 负责实现 live 的调用
 *
 */
object LiveBridge {
    const val LIVE_PLAYER = "LIVE_PLAYER"

    fun setLivePlayer(livePlayer: LivePlayer) {
        PatchRedirectCenter.getRedirector(36992, 2)?.let {
            it.redirect(2, this, livePlayer)
            return
        }
        players[LIVE_PLAYER] = livePlayer
    }

    fun getLivePlayer(): LivePlayer? {
        PatchRedirectCenter.getRedirector(36992, 3)?.let { return it.redirect(3, this) as LivePlayer? }
        (players[LIVE_PLAYER] as? LivePlayer)?.let {
            return it
        }
        return null
    }

    @JvmField
    val players = HashMap<String, Any>()
}
