/*
 * Shows live video in a picture-in-picture window through PipManager and VideoPipManager, using an
 * ILivePipWidget built from the player bridge. setPlayerBridge must be called before init, because
 * init reads the lateinit bridge to build the widget. show, dismiss and the pending-pip calls need
 * init to have run first. pipToken records whether a window is open. It is set by show or by the
 * listener on entering pip, and cleared on dismiss or on exit. Both visibility checks and
 * player-state forwarding read it. A pending session is prepared ahead by startPendingPip and
 * reports back through pipListener.
 */
package com.tencent.ilive.uicomponent.floatwindowcomponent

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.tencent.ilive.uicomponent.UIBaseComponent
import com.tencent.ilive.uicomponent.floatwindowcomponent_interface.FloatWindowHandleCallback
import com.tencent.ilive.uicomponent.floatwindowcomponent_interface.ILivePlayerServiceBridge
import com.tencent.ilive.uicomponent.floatwindowcomponent_interface.PipFloatWindowComponent
import com.tencent.ilive.uicomponent.floatwindowcomponent_interface.PipPlayerState
import com.tencent.news.extension.isTrue
import com.tencent.news.pip.PipConfig
import com.tencent.news.pip.PipManager
import com.tencent.news.pip.PipMode
import com.tencent.news.pip.content.PipSession
import com.tencent.news.pip.content.PipStateListener
import com.tencent.news.utils.platform.ScreenUtils
import com.tencent.news.video.pip.VideoPipManager
import com.tencent.news.video.pip.VideoPipWidget

/**
 * Pip浮窗 Component 实现类
 *
 */
class PipFloatWindowComponentImpl : UIBaseComponent(), PipFloatWindowComponent {

    private lateinit var bridge: ILivePlayerServiceBridge
    private lateinit var context: Context
    private lateinit var widget: ILivePipWidget
    private var handleCallback: FloatWindowHandleCallback? = null
    private var pipToken: String? = null
    private var pipSession: PipSession? = null
    /**
     * Keeps pipToken in step with a pending session. Entering pip takes the session's token and
     * notifies the callback. Exiting clears the token, so later player state changes stop being
     * forwarded.
     */
    private val pipListener = object : PipStateListener {
        override fun onEnterPip() {
            pipToken = pipSession?.getToken()
            handleCallback?.onShow()
        }

        override fun onExitPip() {
            pipToken = null
        }
    }

    /*
     * 设置播放器Service给Component
     */
    override fun setPlayerBridge(bridge: ILivePlayerServiceBridge) {
        this.bridge = bridge
    }

    override fun init(context: Context) {
        this.context = context
        widget = ILivePipWidget(context, bridge)
    }

    override fun setHandleCallback(callback: FloatWindowHandleCallback) {
        this.handleCallback = callback
    }

    override fun onPlayerStatusChange(state: PipPlayerState) {
        // 浮窗展示中，才需要处理状态
        if (pipToken != null) {
            widget.onPlayerStateChanged(state)
        }
    }

    /**
     * This check and isReallyShow both report only whether a token is held.
     */
    override fun isCalledShow(): Boolean {
        return pipToken != null
    }

    override  fun isReallyShow(): Boolean {
        return pipToken != null
    }

    override fun show(posY: Int) {
        val config = PipConfig().apply {
            mode = PipMode.ACTIVITY
            offsetY = 300
            maxHeightProvider = { ScreenUtils.getUsableHeight() }
            maxWidthProvider = { ScreenUtils.getUsableWidth() }
        }
        // openPip returns a pair, and its second element is kept as the token that dismiss later
        // passes to closePip.
        pipToken = PipManager.openPip(context, widget, config).second
        handleCallback?.onShow()
    }

    override fun dismiss(hideDirect: Int) {
        // closePip is called only when a token exists. The callbacks below fire either way, with
        // pendingDismiss before onDismissed.
        pipToken?.let {
            PipManager.closePip(it, false)
        }
        pipToken = null
        handleCallback?.pendingDismiss(hideDirect)
        handleCallback?.onDismissed(hideDirect)
        pipToken = null
    }

    override fun getShowTime(): Long {
        return 0L
    }

    override fun isDragEnd(): Boolean {
        return true
    }

    override fun updateWindowLocation(x: Int, y: Int, w: Int, h: Int) {
    }

    /**
     * An active session is left running and kept. Otherwise its listener is removed before it is
     * stopped, so no late enter or exit events reach pipListener, and then the pending content is
     * cleared.
     */
    override fun cancelPendingPip() {
        val session = pipSession
        if (session != null) {
            if (session.isActive()) {
                return
            } else {
                session.removeListener(pipListener)
                session.stop()
            }
        }
        pipSession = null
        VideoPipManager.clearPendingPip(context)
    }

    override fun startPendingPip() {
        // isTrue treats a null session as false, so a missing session goes on to set up a new one.
        if (pipSession?.isActive().isTrue) {
            return // 已显示
        }
        cancelPendingPip()
        // The cast requires init to have received a FragmentActivity. The window size follows the
        // bridge orientation: landscape size when horizontal, portrait size otherwise.
        pipSession = VideoPipManager.getPendingPipContent(context as FragmentActivity, widget)?.apply {
            val size = if (bridge.isHorizontal()) {
                VideoPipWidget.getLandscapeSize()
            } else {
                VideoPipWidget.getPortraitSize()
            }
            val config = PipConfig().apply {
                width = size.first
                height = size.second
            }
            setConfig(config)
            addListener(pipListener)
        }
    }

}
