/*
 * Router-exposed contract for playing a channel item, reporting results through a map callback,
 * and querying playback state.
 */
package com.tencent.news.audio.api

@com.tencent.news.qnrouter.annotation.Api
interface AudioPlaybackApi {
    fun playAudio(
        channelId: String,
        targetId: String,
        itemId: String,
        autoPlay: Boolean,
        callback: (Map<String, Any?>) -> Unit
    )

    fun getChannelIndex(targetId: String): Int
    fun pause()
    fun isAudioPlaying(): Boolean
    fun getDuration(): Int
}
