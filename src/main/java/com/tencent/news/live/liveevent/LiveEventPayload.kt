/*
 * Wraps a JSONObject payload that is exposed both as a public JVM field and through getPayload,
 * whose result a redirector under class key 32374 can replace.
 */
package com.tencent.news.live.liveevent

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import org.json.JSONObject

class LiveEventPayload(payload: JSONObject) {
    @JvmField
    var payload: JSONObject = payload

    init {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(32374, 1.toShort())
        if (redirector != null) {
            // The property initializer above runs before this block, so the redirector already
            // sees payload assigned.
            redirector.redirect(1.toShort(), this, payload)
        }
    }

    fun getPayload(): JSONObject {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(32374, 2.toShort())
        if (redirector != null) {
            return redirector.redirect(2.toShort(), this) as JSONObject
        }
        return payload
    }
}
