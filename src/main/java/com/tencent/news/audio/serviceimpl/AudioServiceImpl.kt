/*
 * Exposes audio stopping through the AudioPlayerControl service interface by forwarding each
 * stop() call to the shared AudioPlayManager instance.
 */
package com.tencent.news.audio.serviceimpl

import com.tencent.news.audio.api.AudioPlayerControl
import com.tencent.news.managers.audio.AudioPlayManager
import com.tencent.news.qnrouter.annotation.Service

/**
 * 音频播放器控制实现
 */
@Service
class AudioServiceImpl: AudioPlayerControl {
    override fun stop() {
        AudioPlayManager.getInstance().stop()
    }
}
