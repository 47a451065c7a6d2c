/*
 * Runs a TNVideoView inside a picture-in-picture host. startPip stores the host and config, sizes
 * the window and sets the video as its content. Later player and window callbacks drive
 * PipPlaybackController and replace the host's action items. data and startPip must come before
 * any callback, because both lateinit fields are read without checks. Actions, dismiss and result
 * events also go to registered listeners. Playback events start or cancel the
 * FloatVideoStayTimeReporter report.
 */
package com.tencent.news.video.pip

import android.view.KeyEvent
import android.view.View
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.pip.PipConfig
import com.tencent.news.pip.PipController2
import com.tencent.news.pip.PipHost
import com.tencent.news.pip.PipMode
import com.tencent.news.pip.action.ActionItem
import com.tencent.news.qnplayer.VideoPlayerListener
import com.tencent.news.video.TNVideoView

class PipPlayer(private val videoView: TNVideoView, private val videoViewProvider: () -> TNVideoView, private val pipController: PipPlaybackController) : PipController2(), VideoPlayerListener {
    lateinit var data: PipParams
    private lateinit var container: PipHost
    /**
     * Nullable because only startPip sets it; updateForOrientation skips writing the size while it
     * is null.
     */
    private var config: PipConfig? = null
    private val listeners = ArrayList<PipController2>()
    override fun onVideoComplete(isCompleted: Boolean) {
        // When the controller has a pip item, updateForOrientation sets the actions and resizes
        // the window; otherwise only the action list is replaced here.
        if (!updateForOrientation()) {
            container.getActionHandler()?.updateActions(listOf(ExtraInfoAction(), TimedHideAction(true, -1L)))
        }
        FloatVideoStayTimeReporter.cancelPendingReport("complete")
    }
    override fun onVideoPause() {
        FloatVideoStayTimeReporter.cancelPendingReport("pause")
        container.getActionHandler()?.updateActions(listOfNotNull(ExtraInfoAction(), pipAction, TimedHideAction(true, -1L)))
    }
    override fun onVideoPrepared() {
        super.onVideoPrepared()
    }
    override fun onVideoStart() {
        FloatVideoStayTimeReporter.cancelPendingReport("start")
        FloatVideoStayTimeReporter.startReport(data.resolveItem(), data.title)
        // While playing, the list holds the start-play action with TimedHideAction(false); the
        // paused, stopped and completed states show ExtraInfoAction with TimedHideAction(true,
        // -1L) instead.
        container.getActionHandler()?.updateActions(listOfNotNull(PipActions.startPlayAction, pipAction, TimedHideAction(false)))
    }
    override fun onVideoStartRender() {
        super.onVideoStartRender()
    }
    override fun onVideoStop(what: Int, extra: Int, msg: String?) {
        container.getActionHandler()?.updateActions(listOfNotNull(ExtraInfoAction(), pipAction, TimedHideAction(true, -1L)))
        FloatVideoStayTimeReporter.cancelPendingReport("stop")
    }
    override fun onAction(what: Int, params: Map<String, Any?>?) {
        // Codes 102 and 101 are first forwarded to every listener and then resume or pause
        // playback; 105 only resizes for the orientation and reaches no listener; any other code
        // is ignored.
        when (what) {
            102 -> {
                listeners.forEach { it.onAction(what, params) }
                pipController.resumePlayback()
            }
            105 -> {
                updateForOrientation()
            }
            101 -> {
                listeners.forEach { it.onAction(what, params) }
                pipController.pauseForPip(false)
            }
        }
    }
    override fun startPip(host: PipHost, config: PipConfig) {
        this.container = host
        this.config = config
        // Element click reporting is only added in activity mode, and only once per player; in
        // other modes no listener is registered.
        if (host.getPipMode() == PipMode.ACTIVITY && listeners.none { it is PipReporter }) {
            this.listeners += PipReporter()
        }
        // A true isEnabled gives the portrait size, otherwise landscape; the size is written into
        // config before updateSize, so the host opens at that size.
        val (width, height) = if (data.isEnabled) VideoPipWidget.getPortraitSize() else VideoPipWidget.getLandscapeSize()
        val layout = config
        layout.width = width
        layout.height = height
        host.setPipContent(videoView)
        host.updateSize(config)
    }
    override fun onPipDismiss() {
        listeners.forEach { it.onPipDismiss() }
        pipController.resume()
        // Reattaches to a fresh view from videoViewProvider, not to this player's own videoView.
        pipController.attachView(videoViewProvider(), false)
    }
    /**
     * Ends the floating session: the controller is detached, loses this player as its callback and
     * stops, then the view is hidden and removed from its parent.
     */
    override fun onPipResult(byUser: Boolean, reason: Int) {
        listeners.forEach { it.onPipResult(byUser, reason) }
        pipController.detach()
        pipController.setPlayerCallback(null)
        pipController.stop()
        if (videoView.visibility != View.GONE) {
            videoView.visibility = View.GONE
        }
        FloatVideoStayTimeReporter.cancelPendingReport("hide")
        ViewUtils.removeFromParent(videoView)
    }
    override fun onKeyEvent(keyCode: Int, event: KeyEvent): Boolean {
        return pipController.onKeyDown(keyCode, event)
    }
    override fun onPipShown() {
        pipController.pauseForPip(true)
    }
    override fun onPipHidden() {
        pipController.resumeIfAutoPaused()
    }
    /**
     * Undoes onPipResult's teardown and restarts the stay-time report; unlike onVideoStart, the
     * hide action here is TimedHideAction(true).
     */
    override fun onPipError() {
        if (videoView.visibility != View.VISIBLE) {
            videoView.visibility = View.VISIBLE
        }
        videoView.requestLayout()
        pipController.attachView(videoView, true)
        pipController.setPlayerCallback(this)
        FloatVideoStayTimeReporter.startReport(data.resolveItem(), data.title)
        container.getActionHandler()?.updateActions(listOfNotNull(PipActions.startPlayAction, pipAction, TimedHideAction(true)))
    }
    /**
     * Returns null, so listOfNotNull drops it from every action list built in this class.
     */
    val pipAction: ActionItem?
        get() {
            return null
        }
    fun updateForOrientation(): Boolean {
        // Returns false with no changes when there is no pip item; otherwise, for example, a
        // vertical item gets getPortraitSize() written into config.
        val item = pipController.getPipItem() ?: return false
        container.getActionHandler()?.updateActions(listOfNotNull(ExtraInfoAction(), pipAction, TimedHideAction(true, -1L)))
        val (width, height) = if (item.isVertical()) VideoPipWidget.getPortraitSize() else VideoPipWidget.getLandscapeSize()
        val wrapper = config
        if (wrapper != null) {
            wrapper.width = width
        }
        val wrapper2 = this.config
        if (wrapper2 != null) {
            wrapper2.height = height
        }
        container.updateSize(config)
        return true
    }

    companion object
}
