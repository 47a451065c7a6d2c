/*
 * Handles the createMaskShortcut protocol by passing the caller's JSON params and the optional
 * Android context to addShortcutFromJson. It then turns the boolean outcome into a result map for
 * the callback.
 */
package com.tencent.news.basic.ability

import com.tencent.news.basic.ability.annotation.Protocol
import com.tencent.news.basic.ability.api.AbilityContext
import com.tencent.news.basic.ability.api.ProtocolHandler
import com.tencent.news.shortcuts.addShortcutFromJson
import org.json.JSONObject

@Protocol(name = "createMaskShortcut")
class CreateMaskShortcutAbility : ProtocolHandler {
    override fun handle(
        params: JSONObject,
        callback: ((Map<String, Any?>) -> Unit),
        context: AbilityContext?
    ) {
        addShortcutFromJson(context?.context, params) { added ->
            notifyShortcutResult(callback, added)
        }
    }

    companion object {
        /**
         * 通知回调结果。
         */
        @JvmStatic
        fun notifyShortcutResult(callback: (Map<String, Any>) -> Unit, added: Boolean) {
            val result = HashMap<String, Any>()
            // A successful add yields {success=true}, and a failed one yields {errCode=-1} with no
            // success key, so callers must look for either key.
            if (added) {
                result["success"] = true
            } else {
                result["errCode"] = -1
            }
            callback.invoke(result)
        }
    }
}
