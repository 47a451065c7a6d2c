/*
 * Sets up a pending picture-in-picture session for one PlayController. startPip stores the params
 * on a lazily built PipPlayer and gets a session from VideoPipManager the first time. It then
 * stops that session and passes the previous pending interceptor to player.onNotify. The portrait
 * or default size is applied at once if non-ad content is playing; otherwise it is handed to a
 * PipVideoInterceptor added to the player. release undoes this.
 */
package com.tencent.news.video.pip

import android.content.Context
import com.tencent.news.pip.PipConfig
import com.tencent.news.pip.content.PipSession
import com.tencent.news.video.PlayController
import com.tencent.news.video.TNVideoView

class VideoPendingPipBehavior(
    private val context: Context,
    private val player: PlayController,
    private val videoViewProvider: () -> TNVideoView,
) {
    /**
     * Built on first use; creating the widget also creates this controller and the UI-less view.
     */
    private val pipControllerHolder by lazy {
        PipPlaybackControllerImpl(getPlayer())
    }

    private val pipVideoViewHolder by lazy {
        TNVideoView(getContext()).apply {
            disableVideoUi = true
        }
    }

    private val widgetHolder: PipPlayer by lazy {
        PipPlayer(pipVideoView, videoViewProvider, getPipController())
    }

    private var pendingRequest: PipVideoInterceptor? = null
    private var pipPlayer: PipSession? = null

    fun getContext() = context

    private fun getPipController() = pipControllerHolder

    private val pipVideoView: TNVideoView get() = pipVideoViewHolder

    fun getPlayer(): PlayController {
        return player
    }

    private fun getWidget(): PipPlayer {
        return widgetHolder
    }

    fun startPip(pipParams: PipParams?) {
        if (pipParams == null) return

        getWidget().data = pipParams
        // Fetched once and reused until release clears it.
        if (pipPlayer == null) {
            pipPlayer = VideoPipManager.getPendingPipContent(context, getWidget())
        }

        pipPlayer?.let { pipPlayer ->
            pipPlayer.stop()
            player.onNotify(pendingRequest)

            val pipCfg = PipConfig().apply {
                val (width, height) = if (pipParams.isEnabled) {
                    VideoPipWidget.getPortraitSize()
                } else {
                    VideoPipWidget.getDefaultSize()
                }
                setWidth(width)
                setHeight(height)
            }

            // When nothing is playing or an ad is playing, the config waits in an interceptor that
            // is kept in pendingRequest.
            if (player.isPlaying() && !player.isPlayingAD()) {
                pipPlayer.setConfig(pipCfg)
            } else {
                PipVideoInterceptor(player, pipPlayer, pipCfg).apply {
                    pendingRequest = this
                    player.addInterceptor(this)
                }
            }
        }
    }

    fun release() {
        // 释放之前保证断开和逻辑播控器的联系
        player.onNotify(pendingRequest)

        // 停止并释放小窗内容
        pipPlayer?.stop()
        // Lets the next startPip fetch a fresh session.
        pipPlayer = null

        VideoPipManager.clearPendingPip(context)
    }
}
