/*
 * Declares a router-exposed listener that can stop playback and report whether it is playing.
 */
package com.tencent.news.kkvideo.shortvideo

import com.tencent.news.qnrouter.annotation.Api

@Api
interface VideoStateListener {
    fun stopPlayback()
    fun isPlaying(): Boolean
}
