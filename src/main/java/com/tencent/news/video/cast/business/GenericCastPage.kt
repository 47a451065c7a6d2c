/*
 * Builds a cast host for a video player: it hands out a device-list dialog, builds a one-item
 * playlist from session info, and when a cast starts writes the player's current position into
 * that playlist as a seconds offset. Widgets are created on a MutableContextWrapper, so showPanel
 * can change which context they run against without rebuilding them. castSession, panelJob and
 * floatWindow are shared state. setCastSession binds the session, setCastCallback and showPanel
 * cancel any running panel job, and quitCast clears the session and the job. buildPlaylist has to
 * run before setCastCallback, otherwise no offset is written.
 */
package com.tencent.news.video.cast.business

import android.content.Context
import android.content.MutableContextWrapper
import androidx.annotation.WorkerThread
import com.tencent.news.cast.CastLogger
import com.tencent.news.cast.api.CastDevice
import com.tencent.news.cast.api.PlayerEvent
import com.tencent.news.cast.api.VideoInfo2
import com.tencent.news.cast.api.VolumeChange
import com.tencent.news.extension.isTrue
import com.tencent.news.kkvideo.detail.longvideo.player.LongVideoPlayList
import com.tencent.news.kkvideo.detail.longvideo.player.SkipPredicate
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.video.VideoPlayer
import com.tencent.news.video.VideoResIds
import com.tencent.news.video.cast.CastGlobal
import com.tencent.news.video.cast.CastHost
import com.tencent.news.video.cast.CastSession
import com.tencent.news.video.cast.controller.CastControllerView
import com.tencent.news.video.cast.controller.CastQuitMode
import com.tencent.news.video.cast.controller.CastTitleHolder
import com.tencent.news.video.cast.device.CastDeviceListFragment
import com.tencent.news.video.cast.device.CastDialog
import com.tencent.news.video.cast.floatwindow.FloatClickHandler
import com.tencent.news.video.cast.model.CastSessionInfo
import com.tencent.news.video.cast.model.CastVideoInfo
import com.tencent.news.video.cast.playlist.CastPlaylist
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit

/**
 * 通用投屏页, 负责实现[CastHost]
 */
internal class GenericCastPage(ownerContext: Context, player: VideoPlayer, private val contextWrapper: MutableContextWrapper = GenericCastContext(ownerContext), override val context: Context = contextWrapper) : CastHost, SkipPredicate {

    override fun getDeviceController(): CastDialog {
        return CastDeviceListFragment()
    }

    override fun getSessionId(): String {
        // The id is taken from the wrapper itself, not from its base context.
        return contextWrapper.hashCode().toString()
    }

    override fun getHostContext(): Context {
        return contextWrapper.baseContext
    }

    /**
     * Asks the bound session whether this page is the one casting. With no session bound, the null
     * result is passed to isTrue.
     */
    override fun isCasting() = castSession?.isCastingPage(this).isTrue()

    private var castSession: CastSession? = null
    override fun setCastSession(session: CastSession?) {
        CastGlobal.log("GenericVideoCast", "bindSession: $session")
        this.castSession = session
    }

    override fun getController() = controlWidget

    @WorkerThread
    override fun onPlayerEvent(eventName: PlayerEvent?, info: VideoInfo2?) {
        super.onPlayerEvent(eventName, info)
    }

    /**
     * Built on the wrapper, so it follows whatever base context showPanel installs.
     */
    private val controlWidget by lazy { CastControllerView(contextWrapper, VideoResIds.castControllerRes) }
    /**
     * Depends on the controller, so first use also creates the controller view.
     */
    private val articleInfoWidget by lazy { CastTitleHolder(getController()) }
    private val progressTracker = PlayerPositionHolder(player)
    @WorkerThread
    override fun onVolumeChanged(volume: VolumeChange?) {
        super.onVolumeChanged(volume)
    }

    @WorkerThread
    override fun onExit() {
        super.onExit()
    }

    fun setPlaylist(list: TvVideoPlayList): TvVideoPlayList {
        this.playlist = list
        return list
    }

    private var playlist: TvVideoPlayList? = null

    /**
     * Performs the same check as isCasting, but logs the answer every time it is asked.
     */
    override fun shouldSkip(): Boolean {
        val value = castSession?.isCastingPage(this).isTrue()
        CastLogger.instance.logForce("GenericVideoCast", "interceptReply: $value")
        return value
    }

    fun buildPlaylist(info: CastSessionInfo): CastPlaylist {
        // The data provider ignores its input and always yields a one-element list holding this
        // same info.
        return setPlaylist(TvVideoPlayList(info, CastDataProvider { listOf(info) }))
    }

    override fun setCastCallback(device: CastDevice) {
        val video = playlist?.getPlaylist()
        // The position is converted from milliseconds and truncated, e.g. 75500 ms becomes 75 s. A
        // null position leaves the existing offset untouched.
        val seconds = progressTracker.getPlaybackPosition()?.toLong()?.let { TimeUnit.MILLISECONDS.toSeconds(it) }
        if (seconds != null) {
            video?.offset = seconds
        }
        CastGlobal.log("GenericVideoCast", "onBeginCast, video = $video, offset = ${video?.offset}")
        castSession?.apply {
            // Replaces any earlier restore action for this session, and cancels a pending panel
            // job before the float widget is refreshed.
            floatWindow = GenericRestoreAction(this)
            panelJob?.cancel()
            refreshFloatWidget()
        }
    }

    private var floatWindow: GenericRestoreAction? = null
    override fun createFloatWindow(session: CastSession): FloatClickHandler {
        // Reuses the stored restore action if there is one; otherwise it stores the new one, so
        // later calls return the same instance.
        return (floatWindow ?: GenericRestoreAction(session)).apply {
            CastGlobal.log("GenericVideoCast", "restore, $this")
            floatWindow = this
        }
    }

    override fun quitCast(mode: CastQuitMode) {
        // The playlist is read only when continuePlay is set, and here it is used only for
        // logging.
        val video = if (mode.continuePlay) playlist?.getPlaylist() else null
        CastGlobal.log("GenericVideoCast", "onEndCast, mode : $mode, info = $video")
        castSession = null
        panelJob = null
    }

    fun showPanel(context: Context) {
        castSession?.apply {
            panelJob?.cancel()
            // Runs in the session listener's scope. Any earlier panel job has been cancelled, so
            // at most one panel coroutine is active.
            panelJob = castListener.getScope().launch {
                val panel = GenericCastPanelFragment()
                // The widgets' base context is swapped to the caller's context before anything is
                // bound or shown.
                contextWrapper.baseContext = context
                val current = this@apply.playList?.getPlaylist()?.delegate
                articleInfoWidget.bindCastInfo(current)
                articleInfoWidget.bindClickListeners {
                    // Only a CastVideoInfo can be routed. The click opens the item's channel with
                    // the tab jump disabled, then dismisses the panel.
                    val videoInfo = current as? CastVideoInfo ?: return@bindClickListeners
                    RouterFacade.requestForItemChannel(context, videoInfo.item, videoInfo.source?.sourceId)
                        .withBoolean("disable_jump_tab2", true).start()
                    panel.dismissDialog()
                }
                // Suspends until the panel is laid out, then places the controller in it.
                val panelView = panel.showAndAwaitLayout(context)
                showInView(panelView)
                // The float widget is refreshed only if awaitDismiss returns true and quitCast has
                // not cleared the session meanwhile.
                if (panel.awaitDismiss() && castSession != null) {
                    this@apply.refreshFloatWidget()
                }
            }
        }
    }

    private var panelJob: Job? = null
}
