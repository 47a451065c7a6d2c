/*
 * Hosts casting for a long-video page. It wraps the page's LongVideoPlayList in a TvVideoPlayList,
 * keeps the CastSession handed in through setCastSession, and shows that session in castContainer.
 * When casting begins, setCastCallback records the local progress as the cast start offset and
 * stops the local player. While a session exists, interceptVideoPlay routes playlist taps to the
 * cast playlist. quitCast clears the session and can resume local play at the cast position.
 * floatWindowAction is rebuilt when casting begins or the page takes the cast back, and it is
 * cleared on restoreInPage.
 */
package com.tencent.news.video.cast.business

import android.content.Context
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import com.tencent.news.cast.CastLogger
import com.tencent.news.cast.api.CastDevice
import com.tencent.news.data.getVideoIdOrDefault
import com.tencent.news.extension.isTrue
import com.tencent.news.kkvideo.detail.longvideo.player.LongVideoPlayList
import com.tencent.news.kkvideo.detail.longvideo.player.SkipPredicate
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.ItemHelper
import com.tencent.news.video.VideoPlayer
import com.tencent.news.video.cast.CastGlobal
import com.tencent.news.video.cast.CastHost
import com.tencent.news.video.cast.CastSession
import com.tencent.news.video.cast.CastUtils
import com.tencent.news.video.cast.controller.CastControllerView
import com.tencent.news.video.cast.controller.CastQuitMode
import com.tencent.news.video.cast.device.CastDeviceListFragment
import com.tencent.news.video.cast.device.CastDialog
import com.tencent.news.video.cast.floatwindow.FloatClickHandler
import com.tencent.news.video.cast.model.CastSessionInfo
import com.tencent.news.video.cast.model.CastVideoInfo
import com.tencent.news.video.cast.model.isScreeningMatch
import com.tencent.news.video.cast.playlist.CastPlaylist
import java.util.concurrent.TimeUnit

class TvCastPage(
    context: Context,
    pageKey: String,
    private val playList: LongVideoPlayList,
    private val pageItemProvider: () -> Item,
    private val castContainer: ViewGroup,
    private val videoPlayer: VideoPlayer,
    private val itemFilter: (Item) -> Boolean
) : CastHost, SkipPredicate {

    /** 当前页面的 key */
    private val pageKey = pageKey

    /** 为当前页面显示的自有控制器 */
    private val controlWidget = lazy { CastControllerView(this.context) }

    /** 当前实际上控制投屏的播放列表 */
    private var playlistController: TvVideoPlayList? = null

    /** 当前正在使用的历史提示控制器 */
    private var tipWidget: HistoryReporter? = null

    /** 当前正在控制投屏的会话 */
    private var castSession: CastSession? = null

    override val context: Context = context

    /** 浮窗点击时使用的恢复操作 */
    private var floatWindowAction: TvRestoreAction? = null

    /**
     * Routes cast playlist behaviour back to the page playList and attaches a new HistoryReporter
     * built from the current page item and the page's items. It then stores the playlist as
     * playlistController. refreshPage calls this again, which replaces tipWidget each time.
     */
    fun bindPlaylist(playlist: TvVideoPlayList): TvVideoPlayList {
        playlist.setBehaviorListener(playList)
        tipWidget = HistoryReporter(pageItemProvider(), playList.getItems()).also {
            playlist.setCastListener(it)
        }
        playlistController = playlist
        return playlist
    }

    override fun setCastSession(session: CastSession?) {
        CastGlobal.log("TvVideoCast", "bindSession: $session")
        this.castSession = session
    }

    override fun getController(): CastControllerView {
        return controlWidget.value
    }

    override fun getSessionId(): String {
        val pageItem = pageItemProvider()
        // Uses the page item's video id, with its item id as the fallback, so the id follows
        // whatever pageItemProvider returns at call time.
        return ItemHelper.Helper.transIdToNolimt(getVideoIdOrDefault(pageItem, pageItem.id))
    }

    fun buildPlaylist(info: CastSessionInfo): CastPlaylist {
        // Every call builds a new TvVideoPlayList from the page's cast model, which replaces the
        // previously bound playlistController.
        return bindPlaylist(TvVideoPlayList(info, playList.createCastModel()))
    }

    override fun getDeviceController(): CastDialog {
        return CastDeviceListFragment()
    }

    /**
     * Returns true when casting consumes the tap. It returns false when there is no session, the
     * item is null, no playlist is bound or playAt fails, and then the local player handles the
     * tap.
     */
    fun interceptVideoPlay(pos: Int, playItem: Item?): Boolean {
        CastGlobal.log("TvVideoCast", "interceptVideoPlay, pos = $pos, playItem = $playItem, session = $castSession")
        val session = castSession ?: return false
        val myPlayItem = playItem ?: return false

        // Checked before playAt, so matching items only show the tip and never reach the cast
        // playlist.
        if (myPlayItem.isScreeningMatch()) {
            CastUtils.showPortraitOnlyTip()
            return true
        }

        val innerPlaylist = playlistController
        val result = innerPlaylist?.playAt(pos, CastVideoInfo(myPlayItem)) ?: false

        if (result) {
            // Rebinds only when the session belongs to another page, then shows the controller in
            // this page's container.
            if (!session.isSamePage(this)) {
                session.bindPage(this)
            }
            session.showInView(this.castContainer)
        }

        return result
    }

    /** 当前页面正在投屏时返回 true */
    override fun shouldSkip(): Boolean {
        // isTrue turns a null session into false.
        val value = castSession?.isCastingPage(this).isTrue
        CastLogger.logForce("TvVideoCast", "interceptReply: $value")
        return value
    }

    /**
     * Consumes volume up only while the cast client is playing and volume down only while it is
     * connected. Other keys, or a missing session or listener, return false.
     */
    fun handleKeyEvent(key: Int, event: KeyEvent?): Boolean {
        val castSession = castSession ?: return false
        val castClient = castSession.castListener ?: return false
        return when (key) {
            KeyEvent.KEYCODE_VOLUME_UP -> castClient.isPlaying()
            KeyEvent.KEYCODE_VOLUME_DOWN -> castClient.isConnected()
            else -> false
        }
    }

    fun showTipsIfConnected() {
        // A null session, or one that is not casting, skips the report.
        if (castSession?.isCasting().isTrue) {
            tipWidget?.reportHistory()
        }
    }

    override fun setCastCallback(device: CastDevice) {
        val videoInfo = playlistController?.getPlaylist()
        // 记录本地播放器的当前进度, 作为投屏的起播位置
        if ((videoPlayer.isPlaying() || videoPlayer.isPaused()) && videoInfo != null) {
            // currentPosition is in milliseconds and toSeconds truncates, so 125900 ms becomes
            // offset 125. The offset is set only when the local player is playing or paused.
            videoInfo.offset = TimeUnit.MILLISECONDS.toSeconds(videoPlayer.currentPosition)
        }
        CastGlobal.log("TvVideoCast", "onBeginCast, video = $videoInfo, offset = ${videoInfo?.offset}")

        // The offset above is read before this stop call.
        videoPlayer.stop()

        if (castContainer.visibility != View.VISIBLE) {
            castContainer.visibility = View.VISIBLE
        }

        // 浮窗操作
        castSession?.let { session ->
            session.showInView(castContainer)
            // The action created here is cached and later reused by createFloatWindow.
            floatWindowAction = TvRestoreAction(pageItemProvider(), pageKey, session)
        }
    }

    /** 更新投屏队列 */
    fun refreshPlayList(provider: CastDataProvider) {
        CastGlobal.log("TvVideoCast", "perform refreshPlayList, pageKey = ${getSessionId()}, pageItem = ${pageItemProvider()}")
        // Only the page that is currently casting updates the queue; calls from other pages are
        // ignored.
        if (this.castSession?.isCastingPage(this).isTrue) {
            playlistController?.updatePlayList(provider)
        }
    }

    fun restoreInPage(castKey: Int, restoreItem: Item): Boolean {
        val pageId = context.hashCode()
        // castKey must equal this context's hashCode and itemFilter must accept the item. On
        // success, floatWindowAction is cleared so the next createFloatWindow builds a fresh
        // action from the session it is given.
        val restore = pageId == castKey && itemFilter(restoreItem)
        CastGlobal.log("TvVideoCast", "restoreInPage, $castKey, $pageId, restore = $restore")
        if (restore) {
            castSession?.showInView(castContainer)
            floatWindowAction = null
        }
        return restore
    }

    override fun createFloatWindow(session: CastSession): FloatClickHandler {
        // Reuses the cached action when one exists; otherwise it builds one from the passed
        // session and caches it.
        val action = floatWindowAction ?: TvRestoreAction(this.pageItemProvider(), pageKey, session)
        floatWindowAction = action
        CastGlobal.log("TvVideoCast", "restore, $action")
        return action
    }

    /** 投屏结束时触发 */
    override fun quitCast(quitMode: CastQuitMode) {
        // The playlist is read only when quitMode.continuePlay is set. Otherwise local playback is
        // not resumed.
        val videoInfo = if (quitMode.continuePlay) playlistController?.getPlaylist() else null
        CastGlobal.log("TvVideoCast", "onEndCast, mode : $quitMode, info = $videoInfo")
        // The session is cleared before resumePlay runs, so shouldSkip already returns false at
        // that point.
        this.castSession = null
        if (videoInfo != null) {
            playList.resumePlay(videoInfo.vid, videoInfo.offset)
        }
    }

    /** 将当前播放列表释放, 则不再接受播放回调 */
    fun releasePlaylist() {
        // Only the behaviour listener is detached; the HistoryReporter set as cast listener stays
        // attached.
        playlistController?.setBehaviorListener(null)
    }

    /** 约束当前的页面仍然处于投屏状态之后, 重新更新UI */
    fun refreshPage() {
        CastGlobal.log("TvVideoCast", "perform refresh page, pageKey = ${getSessionId()}, pageItem = ${pageItemProvider()}")
        val currentSession = castSession
        // Branches are checked in order. A null session detaches the controller, and a session
        // that is not casting changes nothing. On the same page, the session is rebound and a new
        // restore action is built. If this is the session's current page, only the float widget is
        // refreshed. Otherwise nothing happens.
        when {
            currentSession == null -> getController().detach()
            currentSession.isCasting().not() -> { /* 不处理 */ }
            currentSession.isSamePage(this) -> {
                currentSession.bindPage(this)
                currentSession.showInView(castContainer)
                (currentSession.playList as? TvVideoPlayList)?.let { bindPlaylist(it) }
                floatWindowAction = TvRestoreAction(pageItemProvider(), pageKey, currentSession)
            }
            currentSession.currentPage == this -> {
                currentSession.refreshFloatWidget()
            }
        }
    }
}
