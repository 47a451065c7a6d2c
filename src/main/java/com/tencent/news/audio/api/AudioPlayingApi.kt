/*
 * Router-exposed contract that reports whether audio is currently playing.
 */
package com.tencent.news.audio.api

@com.tencent.news.qnrouter.annotation.Api
interface AudioPlayingApi {
    fun isPlaying(): Boolean
}
