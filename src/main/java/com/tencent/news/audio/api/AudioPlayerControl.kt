/*
 * Router-exposed contract with a single operation to stop the audio player.
 */
package com.tencent.news.audio.api

@com.tencent.news.qnrouter.annotation.Api
interface AudioPlayerControl {
    fun stop()
}
