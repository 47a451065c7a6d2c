/*
 * A router-exposed callback that is given the player's new playing state.
 */
package com.tencent.news.kkvideo

import com.tencent.news.qnrouter.annotation.Api

@Api
interface PlayStateListener {
    fun onStateChanged(isPlaying: Boolean)
}
