/*
 * As a router-registered service, it answers each audio lifecycle callback by posting exactly one
 * AudioMiniBarManager event. It holds no state and no other logic.
 */
package com.tencent.news.audio.mediaplay.minibar

import com.tencent.news.audio.api.AudioLifecycleApi
import com.tencent.news.audio.mediaplay.minibar.AudioMiniBarManager.postCloseEvent
import com.tencent.news.audio.mediaplay.minibar.AudioMiniBarManager.postPauseEvent
import com.tencent.news.audio.mediaplay.minibar.AudioMiniBarManager.postStopEvent
import com.tencent.news.qnrouter.annotation.Service

@Service
class AudioMiniBarService : AudioLifecycleApi {
    override fun prepare() {
        postCloseEvent()
    }

    override fun start() {
        postStopEvent()
    }

    override fun destroy() {
        postPauseEvent()
    }
}
