/*
 * Sends the user back to the privacy page for the "enterFullNewsMode" protocol. The stored privacy
 * consent is cleared first, then the privacy page starts with the caller's page type, origin keys
 * and dialog flag copied into a Bundle. Success is reported once the start call returns. Without a
 * context, the callback gets a null-param error instead.
 */
package com.tencent.news.basic.ability

import android.os.Bundle
import com.tencent.news.basic.ability.annotation.Protocol
import com.tencent.news.basic.ability.api.AbilityContext
import com.tencent.news.basic.ability.api.ProtocolHandler
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.startup.privacy.PageType
import com.tencent.news.startup.privacy.PrivacyService
import com.tencent.news.utils.AppUtil
import org.json.JSONObject

@Protocol(name = "enterFullNewsMode")
class EnterFullNewsModeProtocol : ProtocolHandler {

    override fun handle(params: JSONObject, callback: (Map<String, Any?>) -> Unit, context: AbilityContext?) {
        val appContext = context?.context ?: return callbackNullParam("context", callback)
        // The value is uppercased before the enum lookup below, so an input such as "abc" is
        // looked up as ABC.
        val pageType = params.optString("page_type").uppercase()
        val keyCallFrom = params.optString("key_call_from")
        val keyTriggerFrom = params.optString("key_trigger_from")
        // optBoolean gives false when the key is missing.
        val detailPrivacyDialog = params.optBoolean("detail_privacy_dialog")

        // 清空隐私同意标识
        Services.get(PrivacyService::class.java)?.setAgreed(AppUtil.getGlobalApplication(), false)
        Services.get(PrivacyService::class.java)?.startPrivacyPage(appContext, Bundle().apply {
            // valueOf throws for an empty or unknown name. The exception is swallowed, so the
            // Bundle simply lacks "page_type" while the other extras are still set.
            try {
                putSerializable("page_type", PageType.valueOf(pageType))
            } catch (_: Throwable) {
            }
            putString("key_call_from", keyCallFrom)
            putString("key_trigger_from", keyTriggerFrom)
            putBoolean("detail_privacy_dialog", detailPrivacyDialog)
        })
        callback.callbackSuccess()
    }
}
