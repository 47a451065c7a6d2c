/*
 * Router service implementing PlayerBridgeApi by returning the SoLoaderChain singleton as the
 * player's UrlLoadCallback.
 */
package com.tencent.news.video

import com.tencent.news.qnplayer.PlayerBridgeApi
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.video.player.bridge.UrlLoadCallback
import com.tencent.news.so.SoLoaderChain

@Service
class PlayerBridgeProvider : PlayerBridgeApi {

    override fun getPlayerBridge(): UrlLoadCallback = SoLoaderChain.getInstance()
}
