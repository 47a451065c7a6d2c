/*
 * Handles "setAudioProgress" by making sure the channel is playing and then seeking the audio
 * manager to the required integer "progress". If the player is playing, it is paused by user
 * action before the seek. If its state reads 0, the first item is started again and the progress
 * is also stored as a pending seek with the manager. Either way, seekTo is then called with the
 * value.
 */
package com.tencent.news.audio.jsapi

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.audio.channel.AudioChannelManager
import com.tencent.news.basic.ability.api.AbilityContext
import com.tencent.news.basic.ability.api.ProtocolHandler
import com.tencent.news.basic.ability.annotation.Protocol
import com.tencent.news.basic.ability.hasRequiredKeys
import org.json.JSONObject

@Protocol("setAudioProgress")
class SetAudioProgressHandler : ProtocolHandler {
    init {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(8705, 1.toShort())
        redirector?.redirect(1.toShort(), this)
    }

    override fun handle(
        json: JSONObject,
        callback: (Map<String, Any?>) -> Unit,
        context: AbilityContext?
    ) {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(8705, 2.toShort())
        if (redirector != null) {
            redirector.redirect(2.toShort(), this, json, callback, context)
            return
        }
        // A missing "progress" ends the call before any playback change.
        if (!json.hasRequiredKeys(callback, "progress")) return

        val manager = AudioChannelManager
        if (!manager.isCurrentChannelPlaying()) {
            manager.playFirstItem()
        }
        if (AudioPlaybackUtils.getAudioManager().isPlaying) {
            AudioPlaybackUtils.getAudioManager().pauseByUser()
        } else if (AudioPlaybackUtils.getAudioManager().getPlayerState() == 0) {
            // 尚未开始播放时，重新开始并记录待跳转的进度
            manager.playFirstItem()
            // The same value is kept on the manager as a pending seek and is also applied directly
            // below.
            manager.setPendingSeek(json.getInt("progress"))
        }
        // seekTo runs in every branch, reading the value from the json again.
        AudioPlaybackUtils.getAudioManager().seekTo(json.getInt("progress"))
    }
}
