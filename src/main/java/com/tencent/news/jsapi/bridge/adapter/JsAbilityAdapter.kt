/*
 * Gives JsAbilityBridge a hook that can claim a call before provider lookup. The body returns
 * false, so unless a PatchRedirectCenter redirector answers, every call falls through to the
 * normal handler path.
 */
package com.tencent.news.jsapi.bridge.adapter

import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.basic.ability.api.AbilityContext
import org.json.JSONObject

object JsAbilityAdapter {
    @kotlin.jvm.JvmStatic
    fun tryHandle(method: String, params: JSONObject, environment: AbilityContext): Boolean {
        val redirector = PatchRedirectCenter.getRedirector(22831, 1.toShort())
        if (redirector != null) {
            return redirector.redirect(
                1.toShort(),
                method,
                params,
                environment,
            ) as Boolean
        }
        return false
    }
}
