/*
 * Handles the Hippy call createMaskShortcut by building a shortcut from the call's params
 * converted to JSON. The promise is resolved later, from the addShortcutFromJson callback. Any
 * other function name returns false, leaving the call unhandled.
 */
package com.tencent.news.hippy.core.bridge

import android.content.Context
import com.tencent.mtt.hippy.common.HippyMap
import com.tencent.mtt.hippy.modules.Promise
import com.tencent.news.hippyapi.bridge.toJsonObject
import com.tencent.news.hippy.framework.utils.HippyUtils
import com.tencent.news.shortcuts.addShortcutFromJson

internal class MaskShortcutBridge : BridgeHandler {
    override fun handle(
        context: Context,
        functionName: String?,
        params: HippyMap?,
        promise: Promise?
    ): Boolean {
        if (functionName != "createMaskShortcut") return false
        addShortcutFromJson(context, params.toJsonObject()) { promise.sendResult(it) }
        return true
    }

    companion object {
        private fun Promise?.sendResult(result: Boolean) {
            this ?: return
            val params = mutableMapOf<String, Any>()
            // Success resolves {success: true} and failure resolves {errCode: -1}, with no success
            // key. With a null promise the result is dropped.
            if (result) params["success"] = true else params["errCode"] = -1
            HippyUtils.resolveMap(params, this)
        }
    }
}
