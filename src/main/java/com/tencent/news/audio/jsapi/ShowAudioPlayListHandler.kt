/*
 * Handles "showAudioPlayList" by storing the required "name" string on RadioPlayListFetcher as its
 * channel name. It then opens a TingTingPlayListDialog bound to that same shared object. The name
 * is written before the dialog is built, so the dialog can read it through setChannel. The value
 * stays on the shared object for later readers until the next call overwrites it.
 */
package com.tencent.news.audio.jsapi

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.audio.channel.RadioPlayListFetcher
import com.tencent.news.audio.tingting.TingTingPlayListDialog
import com.tencent.news.basic.ability.api.AbilityContext
import com.tencent.news.basic.ability.api.ProtocolHandler
import com.tencent.news.basic.ability.annotation.Protocol
import com.tencent.news.basic.ability.hasRequiredKeys
import org.json.JSONObject

@Protocol("showAudioPlayList")
class ShowAudioPlayListHandler : ProtocolHandler {
    init {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(8706, 1.toShort())
        redirector?.redirect(1.toShort(), this)
    }

    override fun handle(
        json: JSONObject,
        callback: (Map<String, Any?>) -> Unit,
        context: AbilityContext?
    ) {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(8706, 2.toShort())
        if (redirector != null) {
            redirector.redirect(2.toShort(), this, json, callback, context)
            return
        }
        // A missing "name" stops the call before the shared name changes or any dialog opens.
        if (!json.hasRequiredKeys(callback, "name")) return

        // This overwrites the name for every reader of RadioPlayListFetcher, not only for this
        // dialog.
        RadioPlayListFetcher.channelName = json.getString("name")
        // context is nullable, so show can receive null when no AbilityContext is passed.
        TingTingPlayListDialog()
            .setChannel(RadioPlayListFetcher)
            .show(context?.context)
    }
}
