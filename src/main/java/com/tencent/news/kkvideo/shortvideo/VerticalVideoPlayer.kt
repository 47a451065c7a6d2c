/*
 * A video player layer for vertical video that binds the host to a registered VideoHostListener
 * widget and keeps the base behavior when there is none. Network tips go through the TipsViewHost
 * given to setVideoStateListener, and fall back to the base layer while none is set.
 */
package com.tencent.news.kkvideo.shortvideo

import android.content.Context
import com.tencent.news.qnplayer.ui.isPausedState
import com.tencent.news.video.TNVideoView
import com.tencent.news.video.VideoPlayerLayer
import com.tencent.news.video.view.BaseNetworkTipsView
import com.tencent.news.video.view.TipsViewHost
import com.tencent.news.video.view.controllerview.VideoHostListener

class VerticalVideoPlayer(
    context: Context?,
    layerType: Int,
    videoView: TNVideoView?
) : VideoPlayerLayer(context, layerType, videoView) {

    private var tipsView: TipsViewHost? = null

    init {
        uiAttachable = false
        controllerWidget?.setHost(controller.pageHostCallback)
    }

    /**
     * Looked up from widgetRegistry on every access, so it is null until such a widget is
     * registered.
     */
    private val controllerWidget: VideoHostListener?
        get() = widgetRegistry.getWidget(VideoHostListener::class.java)

    override fun setScreenMode(wid: Int, shortVideo: Boolean) {
        super.setScreenMode(wid, shortVideo)
        // Only paused modes refresh the widget's host callback, and other modes just apply the
        // base screen mode.
        if (isPausedState(wid)) {
            controllerWidget?.updateHost(controller.pageHostCallback)
        }
    }

    override fun setMuteState(mute: Boolean) {
        super.setMuteState(mute)
        controllerWidget?.let {
            controller.setAttached(false)
            it.unbindHost(controller.pageHostCallback)
        }
    }

    override fun setAdMode(midAd: Boolean) {
        val widget = controllerWidget
        // When a widget is present, the base ad-mode handling is skipped: the controller is
        // detached and the widget is bound instead.
        if (widget != null) {
            controller.setAttached(false)
            widget.bindHost(controller.pageHostCallback)
        } else {
            super.setAdMode(midAd)
        }
    }

    override fun initMidAd() {
    }

    override fun shouldShowNetworkTips(view: BaseNetworkTipsView): Boolean {
        return tipsView?.attachTipsView(view) ?: super.shouldShowNetworkTips(view)
    }

    override fun setVideoStateListener(listener: TipsViewHost) {
        tipsView = listener
    }

    override fun isNetworkTipsShowing(view: BaseNetworkTipsView): Boolean = tipsView?.detachTipsView(view) ?: super.isNetworkTipsShowing(view)
}
