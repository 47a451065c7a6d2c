/*
 * Connects a live room page to a cast session by holding the local player, the room module and the
 * container view, and deciding whether playback goes to the local player or to the cast session.
 * The session is supplied through setCastSession and cleared by quitCast. While a session is set,
 * attachPlayer routes play requests into the cast play list, and the key handler installed by
 * bindPlayer consults the session's listener. refreshPage re-attaches the cast view when the page
 * is refreshed, and createPlayList builds the list from the room's stream ids.
 */
package com.tencent.ilive.cast

import android.content.Context
import android.view.KeyEvent
import android.view.ViewGroup
import com.tencent.ilive.base.model.NewsRoomInfoHelper
import com.tencent.ilive.base.model.PlayStreamInfo
import com.tencent.ilive.pages.room.bizmodule.RoomBizModule
import com.tencent.ilive.pages.room.events.HideLoadingEvent
import com.tencent.ilivesdk.avplayerservice_interface.PlayerParams
import com.tencent.ilivesdk.newsavplayerbuilderservice_interface.KeyHandler
import com.tencent.ilivesdk.newsavplayerbuilderservice_interface.NewsVideoPlayer
import com.tencent.ilivesdk.newsavplayerbuilderservice_interface.PlayRequest
import com.tencent.news.cast.api.CastDevice
import com.tencent.news.video.cast.CastGlobal
import com.tencent.news.video.cast.CastHost
import com.tencent.news.video.cast.CastSession
import com.tencent.news.video.cast.controller.CastControllerView
import com.tencent.news.video.cast.controller.CastQuitMode
import com.tencent.news.video.cast.device.CastDeviceListFragment
import com.tencent.news.video.cast.device.CastDialog
import com.tencent.news.video.cast.floatwindow.FloatClickHandler
import com.tencent.news.video.cast.model.CastSessionInfo
import com.tencent.news.video.cast.playlist.CastPlaylist

class LiveCastPage(
    context: Context,
    bizModule: RoomBizModule,
    viewGroup: ViewGroup,
    autoPlay: Boolean = true
) : CastHost,
    KeyHandler {
    private var avPlayer: NewsVideoPlayer? = null
    /**
     * Built on first use, so the controller view exists only once something asks for it;
     * keep-visible is set at creation.
     */
    private val controlWidget: CastControllerView by lazy {
        CastControllerView(
            context
        ).apply {
            setKeepVisible(true)
        }
    }
    private var floatWindow: FloatClickHandler? = null
    /**
     * The field starts false, but init overwrites it with the constructor argument, so its value
     * is whatever the caller passed (default true).
     */
    var autoPlay = false
    var bizModule: RoomBizModule
    private var playList: CastPlaylist? = null
    private var castSession: CastSession? = null
    var viewGroup: ViewGroup

    override val context: Context

    override fun getController(): CastControllerView = controlWidget

    /**
     * Each call returns a new fragment; nothing is cached.
     */
    override fun getDeviceController(): CastDialog = CastDeviceListFragment()

    override fun isCasting(): Boolean = autoPlay

    override val isConsumed: Boolean
        get() = castSession?.isCastingPage(this) ?: false

    /**
     * The key combines the room's guest use case with the fixed "live" tag, so it is the same for
     * every call on the same room.
     */
    override fun getSessionId(): String = resolveRoomKey(bizModule.guestUseCase, "live")

    init {
        this.context = context
        this.bizModule = bizModule
        this.viewGroup = viewGroup
        this.autoPlay = autoPlay
    }

    // Volume keys are forwarded to the cast receiver while a session is active.
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Without a session the key is not consumed and falls through to normal handling.
        val listener = castSession?.castListener ?: return false
        return when (keyCode) {
            KeyEvent.KEYCODE_VOLUME_UP -> listener.isPlaying()
            KeyEvent.KEYCODE_VOLUME_DOWN -> listener.isConnected()
            else -> false
        }
    }


    /**
     * Registers this page as the player's key handler; detachPlayer undoes only that registration
     * and keeps the player reference.
     */
    fun bindPlayer(avPlayer: NewsVideoPlayer?) {
        this.avPlayer = avPlayer
        this.avPlayer?.keyHandler = this
    }

    fun detachPlayer() {
        this.avPlayer?.keyHandler = null
    }

    override fun setCastSession(castSession: CastSession?) {
        this.castSession = castSession
    }

    fun refreshPage() {
        CastGlobal.log("LiveCastPage", "perform refresh page, pageKey = ${getSessionId()}")
        val session = this.castSession

        // The steps run in order: no session detaches the controller; a session that is not
        // casting changes nothing; a session owned by another page only refreshes its float
        // widget; only the owning page rebinds and shows the cast view.
        if (session == null) {
            getController().detach()
            return
        }

        if (!session.isCasting()) {
            return
        }

        val host = this
        if (!session.isSamePage(host)) {
            session.refreshFloatWidget()
            return
        }

        session.bindPage(host)
        session.showInView(viewGroup)

        val sessionList = session.playList
        // The session's list is adopted only when it is a LiveCastPlayList, so any other list type
        // leaves the current playList unchanged.
        if (sessionList is LiveCastPlayList) {
            playList = sessionList
        }
        floatWindow = CastIntentLauncher(bizModule.pageHost?.intent)
    }

    override fun quitCast(mode: CastQuitMode) {
        CastGlobal.log("LiveCastPage", "onEndCast, mode : $mode")
        // Clearing the session makes attachPlayer return false afterwards, so later play requests
        // go back to the local player.
        this.castSession = null
        if (mode.continuePlay) {
            this.avPlayer?.startAuthPlay()
        }
    }

    // Local playback stops and the cast view takes over the container.
    override fun setCastCallback(device: CastDevice) {
        this.avPlayer?.stopPlay()
        val session = castSession
        if (session != null) {
            session.showInView(viewGroup)
        }
        this.floatWindow = CastIntentLauncher(this.bizModule.pageHost?.intent)
    }

    override fun createFloatWindow(castSession: CastSession): FloatClickHandler {
        // Reuses the launcher cached by refreshPage or setCastCallback; the fallback is built
        // fresh and not stored.
        return floatWindow ?: CastIntentLauncher(bizModule.pageHost?.intent)
    }

    fun createPlayList(session: CastSessionInfo): CastPlaylist {
        val player = this.avPlayer
        val playInfo = this.bizModule.guestUseCase?.newsRoomInfo?.playInfo
        val streams = playInfo?.multi_stream
        // With no play info or no multi_stream, the list gets no stream ids; for example, two
        // streams give a list of their two stream_id values.
        val ids =
            if (playInfo != null && streams != null) streams.map { it.stream_id } else emptyList()
        return LiveCastPlayList(session, player, ids).also { playList = it }
    }

    // While casting, the play request is redirected to the cast play list instead of the local player.
    override fun attachPlayer(playItem: PlayerParams?): Boolean {
        CastGlobal.log("LiveCastPage", "interceptVideoPlay, playItem = $playItem, session = $castSession")
        val authPlayItem = (playItem as? PlayRequest) ?: return false
        val session = this.castSession ?: return false
        // Plays item 0 of the cast list; a missing playList counts as failure, so the request
        // falls back to the local player.
        val success = this.playList?.playAt(0, LiveCastVideoInfo(authPlayItem, NewsRoomInfoHelper.getRoomTitle(bizModule.guestUseCase?.newsRoomInfo))) ?: false
        if (success) {
            bizModule.eventBus.post(HideLoadingEvent())
            if (!session.isSamePage(this)) {
                session.bindPage(this)
            }
            session.showInView(viewGroup)
        }
        return success
    }
}
