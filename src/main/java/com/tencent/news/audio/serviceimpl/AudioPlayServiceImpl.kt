/*
 * Implements the audio playback service by forwarding each call to an existing singleton or
 * helper, keeping no state of its own.
 */
package com.tencent.news.audio.serviceimpl

import com.tencent.news.audio.api.AudioPlaybackApi
import com.tencent.news.audio.channel.AudioChannelManager
import com.tencent.news.audio.list.AlbumRadioCounter
import com.tencent.news.audio.tingting.play.PlayListManager
import com.tencent.news.audio.tingting.utils.AudioPlayUtils
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.tndownload.PluginVersionCodes
import com.tencent.news.utils.AudioUtils

@Service
class AudioPlayServiceImpl : AudioPlaybackApi {
    override fun getDuration(): Int {
        return PluginVersionCodes.getVersionCode(AudioUtils.getPluginName())
    }

    override fun pause() {
        AudioPlayUtils.showAlbumAudioPage()
    }

    override fun getChannelIndex(radioId: String): Int {
        return AlbumRadioCounter.getInstance().getRadioCount(radioId)
    }

    /**
     * Nothing is returned here; the caller gets its result map only through callback, which
     * switchRadio receives as given.
     */
    override fun playAudio(
        channelId: String,
        radioId: String,
        realUuid: String,
        isAudioCI: Boolean,
        callback: (Map<String, Any?>) -> Unit
    ) {
        // Channel, radio and uuid are passed through unchanged.
        AudioChannelManager.switchRadio(channelId, radioId, realUuid, isAudioCI, callback)
    }

    override fun isAudioPlaying(): Boolean {
        val tingTingChannel = PlayListManager.getInstance().channel
        // A null channel counts as not playing, so false comes back both when no channel is set
        // and when the channel is not an audio channel.
        return tingTingChannel?.isAudioChannel ?: false
    }
}
