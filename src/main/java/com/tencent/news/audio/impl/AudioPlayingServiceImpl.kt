/*
 * Router service that answers the playing query by delegating to the AudioPlayerManager singleton.
 */
package com.tencent.news.audio.impl

import com.tencent.news.qnrouter.annotation.Service

@Service
class AudioPlayingServiceImpl : com.tencent.news.audio.api.AudioPlayingApi {
    override fun isPlaying(): Boolean {
        return com.tencent.news.audio.manager.AudioPlayerManager.getInstance().isPlaying()
    }
}
