/*
 * Handles exitVisitMode by opening the privacy page through PrivacyService with a Bundle built
 * from the request, marked with the exit-visit dialog style, and then reporting success.
 */
package com.tencent.news.basic.ability

import android.os.Bundle
import com.tencent.news.basic.ability.annotation.Protocol
import com.tencent.news.basic.ability.api.AbilityContext
import com.tencent.news.basic.ability.api.ProtocolHandler
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.startup.privacy.PageType
import com.tencent.news.startup.privacy.PrivacyService
import org.json.JSONObject
import java.util.Locale

/**
 * 退出游客模式
 * 参数 page_type: PageType 枚举名; key_call_from: 调用来源
 * JSB 方法名: exitVisitMode
 */
@Protocol("exitVisitMode")
class ExitVisitModeHandler: ProtocolHandler {
    override fun handle(
        json: JSONObject,
        callback: (param: Map<String, Any?>) -> Unit,
        abilityContext: AbilityContext?
    ) {
        // Without a context the handler reports a null context parameter and returns, so no page
        // is opened.
        val context = abilityContext?.context ?: return callbackNullParam("context", callback)
        val pageType: String = (json.optString("page_type") ?: "")
            .uppercase(Locale.ROOT)
        val keyCallFrom: String? = json.optString("key_call_from")
        Services.get(PrivacyService::class.java)?.also { privacyService ->
            val args = Bundle().apply {
                runCatching {
                    // The name was uppercased above, so matching ignores case; an empty or unknown
                    // name makes valueOf throw, runCatching swallows it, and page_type is simply
                    // left out of the Bundle.
                    putSerializable("page_type", PageType.valueOf(pageType))
                }
                putString("key_call_from", keyCallFrom)
                putBoolean("privacy_dialog_exit_visit_style", true)
            }
            privacyService.startPrivacyPage(context, args)
        }
        // Success is reported even when PrivacyService is not registered and nothing was opened.
        callbackSuccess(callback)
    }
}
