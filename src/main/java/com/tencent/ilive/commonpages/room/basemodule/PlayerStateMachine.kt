package com.tencent.ilive.commonpages.room.basemodule

import com.tencent.ilivesdk.newsavplayerbuilderservice_interface.PlayerState

/**
 * Keeps the room player's state for a module and tells the module (listener) when it changes.
 */
class PlayerStateMachine(private val listener: PlayerStateListener) {
    var state: PlayerState = PlayerState.IDLE
        private set

    val isPlaying: Boolean
        get() = state == PlayerState.PLAYING

    val isPreparing: Boolean
        get() = state == PlayerState.ORDER_PROGRAM_START

    val isPaused: Boolean
        get() = state == PlayerState.PAUSE

    val isStopped: Boolean
        get() = state == PlayerState.PLAY_COMPLETED

    val isError: Boolean
        get() = state == PlayerState.PLAY_ERROR || state == PlayerState.ERROR

    /** Takes the state the player is in now (e.g. when a module attaches) and tells the listener. */
    fun setState(newState: PlayerState) {
        state = newState
        listener.onPlayerStateChanged(newState)
        when (newState) {
            PlayerState.IDLE -> listener.onIdle()
            PlayerState.ORDER_PROGRAM_START -> listener.onPreparing()
            PlayerState.PREPARED -> listener.onPrepared()
            PlayerState.PLAYING -> listener.onPlaying()
            PlayerState.PLAY_ERROR, PlayerState.ERROR -> listener.onError()
            else -> {}
        }
    }

    /** A state the player reported; the listener hears of it only when it differs from the last. */
    fun changeState(newState: PlayerState?) {
        if (newState == null || newState == state) {
            return
        }
        setState(newState)
    }
}
