/*
 * Puts live-player content into a window run by the PipController2 lifecycle and relays that
 * window's actions and lifecycle events to the ILivePlayerServiceBridge. startPip sizes the window
 * from the player's orientation, builds a placeholder FrameLayout, hands it to the host and keeps
 * the host. Later callbacks use that stored host and view, so startPip must come first; before it,
 * onPipError throws on the unset contentView and action updates are skipped. Action codes 101 and
 * 102 pause or resume playback and restart stay-time reporting. onPlayerStateChanged and
 * onPipError replace the set of controls the window shows.
 */
package com.tencent.ilive.uicomponent.floatwindowcomponent

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.tencent.ilive.uicomponent.floatwindowcomponent_interface.ILivePlayerServiceBridge
import com.tencent.ilive.uicomponent.floatwindowcomponent_interface.PipPlayerState
import com.tencent.news.model.pojo.Item
import com.tencent.news.pip.PipConfig
import com.tencent.news.pip.PipController2
import com.tencent.news.pip.PipHost
import com.tencent.news.pip.PipMode
import com.tencent.news.resource.placeholder.PlaceHolderDrawables
import com.tencent.news.resource.placeholder.api.ImagePlaceHolder
import com.tencent.news.utils.SLog
import com.tencent.news.video.pip.ExtraInfoAction
import com.tencent.news.video.pip.FloatVideoStayTimeReporter
import com.tencent.news.video.pip.PipActions
import com.tencent.news.video.pip.TimedHideAction
import com.tencent.news.video.pip.VideoPipWidget

class ILivePipWidget(
    private val context: Context,
    private val playerBridge: ILivePlayerServiceBridge
) : PipController2() {

    private lateinit var contentView: FrameLayout
    private var pipController: PipHost? = null

    /**
     * Read from the bridge on each access, so every report uses the channel current at that
     * moment.
     */
    private val reportChannel: String
        get() = playerBridge.reportChannel()

    /**
     * The base handler runs first; codes other than 101 and 102 get only that base handling.
     */
    override fun onAction(action: Int, extras: Map<String, Any?>?) {
        super.onAction(action, extras)
        when (action) {
            // 暂停播放
            101 -> {
                playerBridge.pauseVideo()
                FloatVideoStayTimeReporter.cancelPendingReport("pause")
            }
            // 开始播放
            102 -> {
                // Any pending report is cancelled before a new one starts, and a new one starts
                // only when reportItem is an Item.
                FloatVideoStayTimeReporter.cancelPendingReport("start")
                (playerBridge.reportItem() as? Item)?.let {
                    FloatVideoStayTimeReporter.startReport(it, reportChannel)
                }

                // An errored or stopped player is restarted through startAuthPlay rather than
                // resumed.
                if (playerBridge.isError() || playerBridge.isStop()) {
                    playerBridge.startAuthPlay()
                } else {
                    playerBridge.resumeVideo()
                }
            }
        }
    }

    override fun startPip(controller: PipHost, config: PipConfig) {
        super.startPip(controller, config)
        logMessage("onCreate")
        pipController = controller

        // isHorizontal false picks the portrait size; true picks the landscape size.
        val (width, height) = when (playerBridge.isHorizontal()) {
            false -> VideoPipWidget.getPortraitSize()
            else -> VideoPipWidget.getLandscapeSize()
        }

        // Writes the size into the caller's config so the updateSize call below applies it.
        config.width = width
        config.height = height

        contentView = createContentView()
        controller.setPipContent(contentView)
        controller.updateSize(config)

        // onEnterPip is sent only when the host reports PIP mode, not for its other modes.
        if (controller.getPipMode() == PipMode.PIP) {
            playerBridge.onEnterPip()
        }
    }

    override fun onPipDismiss() {
        super.onPipDismiss()
        playerBridge.recoverDefinition()
        // If startPip never ran, pipController is null and onRestore receives false.
        playerBridge.onRestore(pipController?.getPipMode() == PipMode.PIP)
    }

    override fun onPipResult(hasError: Boolean, pipResult: Int) {
        super.onPipResult(hasError, pipResult)
        // Any result other than 8 notifies the bridge that the float window went away; the pending
        // report is cancelled in every case.
        if (pipResult != 8) {
            playerBridge.onFloatWindowDismiss(hasError)
        }
        FloatVideoStayTimeReporter.cancelPendingReport("hide")
    }

    override fun onPipShown() {
        super.onPipShown()
    }

    override fun onPipHidden() {
        super.onPipHidden()
        // Playback is resumed whenever the window is hidden.
        playerBridge.resumeVideo()
    }

    override fun onPipError() {
        super.onPipError()
        // Moves the player into the placeholder view, forces it visible and relayouts it, then
        // shows start-play with auto-hiding controls and restarts reporting. It also lowers
        // definition, which onPipDismiss restores through recoverDefinition.
        playerBridge.switchContainer(contentView)
        if (contentView.visibility != View.VISIBLE) {
            contentView.visibility = View.VISIBLE
        }
        contentView.requestLayout()

        pipController?.getActionHandler()?.updateActions(
            listOf(
                PipActions.startPlayAction,
                TimedHideAction(autoHide = true)
            )
        )

        (playerBridge.reportItem() as? Item)?.let {
            FloatVideoStayTimeReporter.startReport(it, reportChannel)
        }
        playerBridge.downgradeDefinition()
    }

    /**
     * Full-size frame whose small placeholder background shows until the player is switched into
     * it.
     */
    private fun createContentView(): FrameLayout {
        return FrameLayout(context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            background = PlaceHolderDrawables.buildLayerDrawable(ImagePlaceHolder.Small)
        }
    }

    private fun logMessage(msg: String) {
        SLog.i("ILiveFloatWindowWidget", msg)
    }

    /**
     * PLAYING shows start-play with controls that stay visible; any other state shows extra info
     * with auto-hide and delay -1. Nothing changes while no host is stored.
     */
    fun onPlayerStateChanged(state: PipPlayerState) {
        when (state) {
            PipPlayerState.PLAYING -> pipController?.getActionHandler()?.updateActions(listOf(
                PipActions.startPlayAction,
                TimedHideAction(autoHide = false)
            ))
            else -> pipController?.getActionHandler()?.updateActions(listOf(
                ExtraInfoAction(), TimedHideAction(autoHide = true, delayMs = -1L)
            ))
        }
    }
}
