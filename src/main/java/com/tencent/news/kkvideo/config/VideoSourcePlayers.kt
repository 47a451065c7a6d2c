/*
 * Provides a factory, callable from Java as a static method, that wraps a VideoDataSource in a new
 * VideoSourcePlayer.
 */
package com.tencent.news.kkvideo.config

object VideoSourcePlayers {
    @JvmStatic
    fun create(data: VideoDataSource): VideoSourcePlayer {
        return VideoSourcePlayer(data)
    }
}
