/*
 * Handles "playAudio", where the required integer "type" picks previous (1), play/pause (2) or
 * next (3); any other value does nothing. For type 2, an idle channel resumes from saved progress,
 * an empty channel is loaded through switchRadio, and a playing channel toggles between pause and
 * play. The callback reaches hasRequiredKeys and switchRadio, and no branch here calls it
 * directly.
 */
package com.tencent.news.audio.jsapi

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.audio.channel.AudioChannelManager
import com.tencent.news.audio.channel.RadioPlayListFetcher
import com.tencent.news.basic.ability.api.AbilityContext
import com.tencent.news.basic.ability.api.ProtocolHandler
import com.tencent.news.basic.ability.annotation.Protocol
import com.tencent.news.basic.ability.hasRequiredKeys
import org.json.JSONObject

@Protocol("playAudio")
class PlayAudioHandler : ProtocolHandler {
    init {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(8704, 1.toShort())
        redirector?.redirect(1.toShort(), this)
    }

    override fun handle(
        json: JSONObject,
        callback: (Map<String, Any?>) -> Unit,
        context: AbilityContext?
    ) {
        // A present redirector takes the whole call, and the local body is skipped.
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(8704, 2.toShort())
        if (redirector != null) {
            redirector.redirect(2.toShort(), this, json, callback, context)
            return
        }
        // The check returns before the getInt below, which would throw a JSONException if the key
        // were missing.
        if (!json.hasRequiredKeys(callback, "type")) return

        when(json.getInt("type")) {
            1 -> {
                val currentChannel = com.tencent.news.audio.tingting.play.PlayListManager.getInstance().getChannel()
                // Previous is only requested when the playlist's current channel is an audio
                // channel; otherwise the call ends silently.
                if (currentChannel == null || !currentChannel.isAudioChannel) return

                // 上一首
                AudioPlaybackUtils.getPlayer().playPrevious()
            }
            2 -> {
                val manager = AudioChannelManager

                if (!manager.isCurrentChannelPlaying()) {
                    if (!manager.isChannelEmpty()) {
                        // 读取缓存的收听进度
                        val cached = AudioProgressStore.loadProgress(RadioPlayListFetcher.channelId, RadioPlayListFetcher.targetId)
                        // 优先定位到上次收听的音频
                        val cachedItem = cached?.audio
                        // Example: if the saved audio's id matches the third channel item, that
                        // item is the target; if nothing is saved or no id matches, the first item
                        // is used.
                        var target = manager.getChannelItems().firstOrNull { it.id == cachedItem?.id } ?: manager.getChannelItems().firstOrNull()
                        // The saved progress, which may be null, is put on the chosen item before
                        // playItemById runs.
                        target?.putExtraData("key_last_listening_progress", cached?.progress)
                        // When there is no target, playItemById receives an empty string.
                        manager.playItemById(target?.id ?: "")
                    } else {
                        // When the channel list is empty, the radio is loaded from the shared
                        // RadioPlayListFetcher ids with the user-click flag set to true, and the
                        // callback goes with it.
                        manager.switchRadio(RadioPlayListFetcher.channelId, RadioPlayListFetcher.targetId, RadioPlayListFetcher.tagName, true, callback)
                    }
                } else if (AudioPlaybackUtils.getAudioManager().isPause) {
                    // Only a channel that is already playing reaches here: if it is paused it
                    // resumes, otherwise it is paused as a user action.
                    AudioPlaybackUtils.getAudioManager().playCurrent()
                } else {
                    AudioPlaybackUtils.getAudioManager().pauseByUser()
                }
            }
            3 -> {
                // 未在播放时先开始播放
                val manager = AudioChannelManager
                if (!manager.isCurrentChannelPlaying()) {
                    // An idle channel first starts its first item, then playNext runs in both
                    // cases.
                    manager.playFirstItem()
                }
                // 下一首
                AudioPlaybackUtils.getPlayer().playNext()
            }
        }
    }
}
