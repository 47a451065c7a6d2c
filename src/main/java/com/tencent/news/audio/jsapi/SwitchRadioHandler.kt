/*
 * Handles "switchRadio" by checking that channelId, targetId and tagName are present. It then
 * forwards them, with the optional isUserClick flag and the callback, to
 * AudioChannelManager.switchRadio, which owns any reply. playAudio type 2 makes the same manager
 * call when the channel list is empty, but with the click flag fixed to true.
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

@Protocol("switchRadio")
class SwitchRadioHandler : ProtocolHandler {
    init {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(8707, 1.toShort())
        redirector?.redirect(1.toShort(), this)
    }

    override fun handle(
        json: JSONObject,
        callback: (Map<String, Any?>) -> Unit,
        context: AbilityContext?
    ) {
        // A present redirector takes the whole call, and the local body is skipped.
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(8707, 2.toShort())
        if (redirector != null) {
            redirector.redirect(2.toShort(), this, json, callback, context)
            return
        }
        // "isUserClick" is not among the required keys, so it is read as false when absent.
        if (!json.hasRequiredKeys(callback, "channelId", "targetId", "tagName")) return

        // 交由频道管理器切换电台
        AudioChannelManager.switchRadio(
            json.getString("channelId"),
            json.getString("targetId"),
            json.getString("tagName"),
            json.optBoolean("isUserClick"),
            callback
        )
    }
}
