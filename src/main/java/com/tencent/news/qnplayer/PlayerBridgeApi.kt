/*
 * Routed @Api service that hands out the UrlLoadCallback used as the player bridge.
 */
package com.tencent.news.qnplayer

import com.tencent.news.qnrouter.annotation.Api
import com.tencent.news.video.player.bridge.UrlLoadCallback

@Api
interface PlayerBridgeApi {
    fun getPlayerBridge(): UrlLoadCallback
}
