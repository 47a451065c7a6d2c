/*
 * Handles dismissShareDialog on the UI thread by closing the share dialog resolved from the
 * ability context, then reporting success.
 */
package com.tencent.news.basic.ability

import com.tencent.news.basic.ability.annotation.Protocol
import com.tencent.news.basic.ability.api.AbilityContext
import com.tencent.news.basic.ability.api.ProtocolHandler
import org.json.JSONObject

@Protocol(name = "dismissShareDialog", uiThread = true)
class DismissShareDialogAbility: ProtocolHandler {
    override fun handle(json: JSONObject, callback: (Map<String, Any?>) -> Unit, abilityContext: AbilityContext?) {

        // When no dialog resolves, this returns without calling callbackSuccess, so any reply on
        // that path comes from resolveShareDialog, which is handed the callback.
        val shareDialog = ShareHelper.resolveShareDialog(abilityContext, callback) ?: return
        if (shareDialog.isShowing) {
            shareDialog.dismiss()
        }

        callbackSuccess(callback)
    }
}
