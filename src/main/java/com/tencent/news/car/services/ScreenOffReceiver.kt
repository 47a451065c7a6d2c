/*
 * Pauses car audio when the screen turns off while AudioPlayerManager reports playback. The
 * receiver reads the current item and channel id from CarAudioManager, derives a target id from
 * them and then calls pausePlayer. When PatchRedirectCenter returns a redirector, it handles the
 * broadcast instead. PlayInfo is a plain holder for article, target and channel ids, each
 * defaulting to empty.
 */
package com.tencent.news.car.services

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.audio.manager.AudioPlayerManager
import com.tencent.news.car.controller.CarAudioManager

class ScreenOffReceiver : BroadcastReceiver() {
    init {
        val proxy = PatchRedirectCenter.getRedirector(11664, 1.toShort())
        if (proxy != null) {
            proxy.redirect(1.toShort(), this)
        }
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        val proxy = PatchRedirectCenter.getRedirector(11664, 2.toShort())
        if (proxy != null) {
            proxy.redirect(2.toShort(), this, context, intent)
            return
        }
        // Any other action, or a screen-off while nothing is playing, leaves the player untouched;
        // a null intent fails the action check.
        if (intent?.action == "android.intent.action.SCREEN_OFF" && AudioPlayerManager.getInstance().isPlaying()) {
            val manager = CarAudioManager
            val currentItem = manager.getCurrentItem()
            val channelId = manager.getCarChannelId()
            // The current item's target_id is used when present; otherwise the car channel id is
            // used.
            val targetId = currentItem?.target_id ?: channelId
            if (currentItem != null) {
                PlayInfo(currentItem.id, targetId, channelId)
            }
            // The pause runs whether or not there is a current item.
            manager.pausePlayer()
        }

    }

    data class PlayInfo(var articleId: String = "",
                        var targetId: String = "",
                        var channelId: String = "") {
        init {
            val proxy = PatchRedirectCenter.getRedirector(11663, 1.toShort())
            if (proxy != null) {
                proxy.redirect(1.toShort(), this, articleId, targetId, channelId)
            }
        }

    }
}
