package com.tencent.ilive.commonpages.room.basemodule

import com.tencent.ilivesdk.newsavplayerbuilderservice_interface.PlayerState

/**
 * Told by a PlayerStateMachine of each change of the room player's state: onPlayerStateChanged
 * with the new state, then the callback of that state, if it has one.
 */
interface PlayerStateListener {
    fun onPlayerStateChanged(state: PlayerState) {}

    fun onIdle() {}

    /** A scheduled program is starting, so the player gets ready to play it. */
    fun onPreparing() {}

    fun onPrepared() {}

    fun onPlaying() {}

    fun onAdPreparing() {}

    fun onAdPrepared() {}

    /** Playing failed, or the player could not start. */
    fun onError() {}
}
