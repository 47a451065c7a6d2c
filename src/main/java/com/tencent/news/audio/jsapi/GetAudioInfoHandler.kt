/*
 * Answers the "getAudioInfo" call with one map that describes the radio channel state, built while
 * holding AudioChannelManager.lock. When a channel id and target id are set and the playlist's
 * current channel is an audio channel, the map is filled from the live player. Otherwise it uses
 * the saved listening progress for that channel and target, and audioState is fixed at 2. Both
 * branches send the same keys, and each handled call invokes the callback once, unless a
 * redirector takes the call.
 */
package com.tencent.news.audio.jsapi

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.audio.channel.AudioChannelManager
import com.tencent.news.audio.channel.RadioPlayListFetcher
import com.tencent.news.audio.manager.AudioSpeedSetting
import com.tencent.news.basic.ability.annotation.Protocol
import com.tencent.news.basic.ability.api.AbilityContext
import com.tencent.news.basic.ability.api.ProtocolHandler
import kotlin.concurrent.withLock
import org.json.JSONObject

@Protocol("getAudioInfo")
class GetAudioInfoHandler : ProtocolHandler {
    init {
        // If PatchRedirectCenter returns a redirector for this id pair, the new instance is passed
        // to it; otherwise construction does nothing more.
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(8703, 1.toShort())
        redirector?.redirect(1.toShort(), this)
    }

    override fun handle(
        json: JSONObject,
        callback: (Map<String, Any?>) -> Unit,
        context: AbilityContext?
    ) {
        // When a redirector exists, the whole call and its arguments go to it and the local body
        // is skipped, so the callback then runs only if the redirector calls it.
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(8703, 2.toShort())
        if (redirector != null) {
            redirector.redirect(2.toShort(), this, json, callback, context)
            return
        }
        // withLock releases the lock on the early return and on any exception thrown by a player
        // call or by the callback.
        AudioChannelManager.lock.withLock {
            // 当前正在播放音频频道时，直接取播放器的实时状态
            if (RadioPlayListFetcher.channelId.isNotEmpty() && RadioPlayListFetcher.targetId.isNotEmpty()) {
                val currentChannel = com.tencent.news.audio.tingting.play.PlayListManager.getInstance().getChannel()
                // A current channel that is not an audio channel falls through to the
                // saved-progress branch, even though both ids are set.
                if (currentChannel != null && currentChannel.isAudioChannel) {

                    callback(
                        mapOf(
                            "channelId" to RadioPlayListFetcher.channelId,
                            "targetId" to RadioPlayListFetcher.targetId,
                            "tagName" to RadioPlayListFetcher.tagName,
                            "isFirst" to AudioPlaybackUtils.isNoChannelPlaying(),
                            "isLast" to AudioPlaybackUtils.isNothingToPlay(),
                            "currentAudio" to AudioPlaybackUtils.getPlayer().findCurrentItem(),
                            "speed" to AudioSpeedSetting.getSpeed(),
                            "progress" to AudioPlaybackUtils.getProgressMillis(),
                            "audioState" to AudioPlaybackUtils.getPlayStateCode()
                        )
                    )
                    // Leaving handle here keeps the saved-progress map below from being sent as a
                    // second callback.
                    return
                }
            }

            // 否则读取缓存的收听进度
            val cached = AudioProgressStore.loadProgress(RadioPlayListFetcher.channelId, RadioPlayListFetcher.targetId)
            // 无缓存时退回频道管理器中的音频
            val currentAudio = cached?.audio ?: AudioChannelManager.getFirstItem() ?: ""
            // Here progress falls back to 0L when nothing is saved, and audioState is the constant
            // 2 rather than a value read from the player.
            callback(
                mapOf(
                    "channelId" to RadioPlayListFetcher.channelId,
                    "targetId" to RadioPlayListFetcher.targetId,
                    "tagName" to RadioPlayListFetcher.tagName,
                    "isFirst" to AudioPlaybackUtils.isNoChannelPlaying(),
                    "isLast" to AudioPlaybackUtils.isNothingToPlay(),
                    "currentAudio" to currentAudio,
                    "speed" to AudioSpeedSetting.getSpeed(),
                    "progress" to (cached?.progress ?: 0L),
                    "audioState" to 2
                )
            )
        }
    }
}
