/*
 * Registers the audio feature as a singleton router service. Asking whether preload is enabled
 * releases the AudioReleaseApi service, if one is registered, and then always returns true.
 */
package com.tencent.news.audio

import com.tencent.news.audio.api.AudioReleaseApi
import com.tencent.news.dynamicfeature.interfaces.PreloadableFeature
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.qnrouter.service.Services

@Service(singleton = true, implName = "L5_audio")
class AudioFeatureService : PreloadableFeature {
    override fun isPreloadEnabled(): Boolean {
        Services.get(AudioReleaseApi::class.java)?.release()
        return true
    }

    override fun preload(): Boolean {
        return super.preload()
    }
}
