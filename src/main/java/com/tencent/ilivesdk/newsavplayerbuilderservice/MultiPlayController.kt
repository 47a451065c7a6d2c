/*
 * Manages an overlay of up to four sub players that replaces the single-stream player while it is
 * showing. A join is checked against the container for duplicates and size, then the single-stream
 * service is stopped, its view hidden, and the new sub player added with a close handler. The
 * first join also adds the room's current request, saving its play mode. When closing leaves one
 * sub player, that player is removed too and, unless hide was called, handed back to the builder
 * service with the saved mode and restarted. Registered text listeners receive a stream id on each
 * add and removal.
 */
package com.tencent.ilivesdk.newsavplayerbuilderservice

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.tencent.falco.base.libapi.log.Logger2
import com.tencent.ilivesdk.newsavplayerbuilderservice_interface.MultiPlayResult
import com.tencent.ilivesdk.newsavplayerbuilderservice_interface.PlayRequest
import com.tencent.ilivesdk.newsavplayerbuilderservice_interface.PlayerOverlay
import com.tencent.news.utils.text.StringUtil
import com.tencent.news.utils.tip.ToastHelper2
import java.util.concurrent.CopyOnWriteArrayList

class MultiPlayController : PlayerOverlay {
    private var builderService: NewsAVPlayerBuilderService? = null
    private var containerView: ViewGroup? = null
    private var tvkPlayerService: TVKPlayerService? = null
    private var playerContainer: MultiPlayerContainer? = null
    /**
     * Iteration runs over a snapshot of this list, so adding a listener during a notification does
     * not disturb the loop in progress.
     */
    private val playerListeners = CopyOnWriteArrayList<((String) -> Unit)>()
    /**
     * Set by hide and cleared at the start of each applyToJoinMultiPlay; while set, closing down
     * to one sub player removes it without restarting single play.
     */
    private var addCancelled = false
    /**
     * Play mode of the room request captured on the first join, restored when the last remaining
     * sub player is handed back.
     */
    private var roomPlayMode = 0

    internal fun setPlayerContainer(playerContainer: ViewGroup) {
        // A view that is not a MultiPlayerContainer leaves the field null, and every later call
        // through it then does nothing.
        this.playerContainer = playerContainer as? MultiPlayerContainer
    }

    internal fun setBuilderService(builderService: NewsAVPlayerBuilderService) {
        this.builderService = builderService
    }

    internal fun setContainerView(containerView: ViewGroup?) {
        this.containerView = containerView
    }

    internal fun setTvkPlayerService(tvkPlayerService: TVKPlayerService?) {
        this.tvkPlayerService = tvkPlayerService
    }

    internal fun onAttach(context: Context?) {
    }

    internal fun onDetach(context: Context?) {
    }

    /***
     * param cannot be added when it is already added or the container is full
     */
    fun applyToJoinMultiPlay(param: PlayRequest?): MultiPlayResult {
        addCancelled = false
        // Runs only when the container exists and is empty, since a null container makes this
        // comparison false.
        if (playerContainer?.size() == 0) {
            /***
             * the first join also brings in the currently playing param, with its play mode reset
             */
            val roomParams = builderService?.params as? PlayRequest
            // Example: the room request has playMode 2, so roomPlayMode becomes 2 and the room
            // request joins with mode 0; if param is that same request, the second join returns
            // REPEAT.
            roomPlayMode = roomParams?.playMode ?: 0
            // apply changes the request object returned by params in place rather than a copy made
            // here.
            joinMultiPlay(roomParams?.apply { playMode = 0 })
        }
        return joinMultiPlay(param)
    }

    fun joinMultiPlay(param: PlayRequest?): MultiPlayResult {
        param ?: return MultiPlayResult.IGNORE
        if (playerContainer?.contains(param) == true) {
            Logger2.i("lifecycle", "MultiPlayController | param cannot add for already added")
            return MultiPlayResult.REPEAT
        }

        // at most four sub players
        if ((playerContainer?.size() ?: 0) >= 4) {
            Logger2.i("lifecycle", "MultiPlayController | param cannot add for size overflow")
            return MultiPlayResult.OVER_FLOW
        }

        // The single-stream player is stopped and its view swapped out before the sub player is
        // added, so the two never play at once.
        stopPlayerService()
        showContainerView()
        addPlayerService(param)

        Logger2.i("lifecycle", "MultiPlayController | param added to multi play: $param")
        return MultiPlayResult.SUCCESS
    }

    fun stopPlayerService() {
        tvkPlayerService?.stopPlay()
    }

    fun showContainerView() {
        containerView?.visibility = View.GONE
        playerContainer?.visibility = View.VISIBLE
    }


    /***
     * add new player view to multi play container
     */
    fun addPlayerService(param: PlayRequest) {
        // autoPlay is set before the container receives the request, so the new view can start on
        // its own.
        param.autoPlay = true
        playerContainer?.onAdd(param)
        playerListeners.forEach { it(param.streamId) }
        // The callback returns true to stop the traversal once the view holding this request is
        // found, and false to keep looking.
        playerContainer?.traverseMultiPlayerView { position, view ->
            if (view?.param == param) {
                view?.setOnCloseListener {
                    val builder = builderService?.params
                    val lastRoomByUser =
                            (builder as? PlayRequest)
                    /***
                     * the last player of the current room cannot be closed
                     */
                    if (playerContainer?.isLastOneOfTheRoom(param.pid, lastRoomByUser?.pid) == true) {
                        ToastHelper2.getInstance().showShort("多屏幕模式下，需保留至少一个当前直播间画面")
                    } else {
                        playerContainer?.onDelete(param)
                        playerListeners.forEach { it(param.streamId) }
                        // With one sub player left, that one is removed as well and multi play
                        // ends.
                        if (playerContainer?.size() == 1) {  /***
                         * only one player is left: leave multi play and let the builder service play it
                         */
                            playerContainer?.traverseMultiPlayerView { position, view ->
                                val lastIsolate = view?.param ?: return@traverseMultiPlayerView true
                                playerContainer?.onDelete(lastIsolate)
                                // The listeners receive the stream id of lastIsolate, the one just
                                // removed.
                                playerListeners.forEach { it(lastIsolate.streamId) }


                                // After a manual cancel the last sub player is still removed, but
                                // single play is not restarted.
                                if (addCancelled) return@traverseMultiPlayerView true /***
                                 * multi play was cancelled manually
                                 */
                                builderService?.setParams(lastIsolate.apply { playMode = roomPlayMode })
                                builderService?.startAuthPlay()
                                return@traverseMultiPlayerView true
                            }
                        }
                    }
                }
                return@traverseMultiPlayerView true
            }
            return@traverseMultiPlayerView false
        }
    }

    override fun isShowing(): Boolean {
        return (playerContainer?.size() ?: 0) > 0
    }

    override fun shouldShow(streamId: String): Boolean {
        if ((playerContainer?.size() ?: 0) <= 0) {
            return false
        }
        var isPlaying = false
        playerContainer?.traverseMultiPlayerView { position, view ->
            val param = view?.param
            // A view matches when either its stream id or its pid equals the given value, compared
            // only when non-empty.
            if (StringUtil.isEqualNonEmpty(param?.streamId, streamId) || StringUtil.isEqualNonEmpty(param?.pid, streamId)) {
                isPlaying = true
                return@traverseMultiPlayerView true
            }
            return@traverseMultiPlayerView false
        }
        return isPlaying
    }


    override fun reset() {
        playerContainer?.reset()
        // Listeners are dropped too, so they must be registered again to receive later
        // notifications.
        playerListeners.clear()
    }

    override fun onDestroy() {
        reset()
        Logger2.i("lifecycle", "MultiPlayController | multi play destroy")
    }

    fun release() {
        reset()
        // After release every call through the cleared references does nothing until new views are
        // set.
        playerContainer = null
        this.containerView = null
    }

    fun pausePlay() {
        playerContainer?.traverseMultiPlayerView { position, view ->
            view?.pausePlay()
            // Returning false keeps the traversal going, so every sub player is paused.
            false
        }
        Logger2.i("lifecycle", "MultiPlayController | all sub player paused")
    }

    fun resumePlay() {
        playerContainer?.traverseMultiPlayerView { position, view ->
            view?.resumePlay()
            false
        }
        Logger2.i("lifecycle", "MultiPlayController | all sub player resumed")
    }

    override fun setVisible(isShow: Boolean) {
        playerContainer?.onSwitchScreen(isShow)
    }

    override fun setOnClickListener(listener: (View) -> Unit) {
        playerContainer?.setTurnToWindowListener(listener)
    }

    override fun setOnViewReady(listener: (View) -> Unit) {
        playerContainer?.setTurnToFullscreenListener(listener)
    }

    override fun setOnTextListener(listener: (String) -> Unit) {
        // A listener equal to one already registered is not added twice.
        if (playerListeners.contains(listener)) return
        playerListeners.add(listener)
    }

    fun resetAndNotify() {
        // Unlike reset, listeners are kept and are told the empty string after the container
        // empties.
        playerContainer?.reset()
        playerListeners.forEach {
            it("")
        }
    }

    override fun hide() {
        // Only the flag is set; views stay as they are, and the flag takes effect at the next
        // close down to one sub player.
        addCancelled = true
    }
}
