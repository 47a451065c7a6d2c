/*
 * Handles the showActionMenu protocol by getting a share dialog from ShareHelper and showing it in
 * one of two modes chosen by the "subType" parameter. It then calls back success.
 */
package com.tencent.news.basic.ability

import android.content.Context
import com.tencent.news.basic.ability.annotation.Protocol
import com.tencent.news.basic.ability.api.AbilityContext
import com.tencent.news.basic.ability.api.ProtocolHandler
import org.json.JSONObject

/**
 * 显示分享弹窗
 */
@Protocol(name = "showActionMenu", uiThread = true)
class ShowActionMenuAbility : ProtocolHandler {
    override fun handle(params: JSONObject, callback: (Map<String, Any?>) -> Unit, abilityContext: AbilityContext?) {
        // When no dialog comes back, the handler returns without calling callbackSuccess.
        val shareDialog = ShareHelper.getShareDialog2(abilityContext, callback)
        if (shareDialog == null) {
            return
        }
        val context: Context? = abilityContext?.context
        val showBaseShareList = {
            shareDialog.showAtView(context, 102, null)
        }
        val showShareListWithType = { type: Int ->
            shareDialog.showWithParams(context, 101, null, null, type)
        }
        // A missing subType reads as an empty string, so any value other than "memory" shows the
        // base share list.
        if (params.optString("subType") == "memory") {
            showShareListWithType(1007)
        } else {
            showBaseShareList()
        }
        // Success is reported as soon as the show call has been issued.
        callbackSuccess(callback)
    }
}
