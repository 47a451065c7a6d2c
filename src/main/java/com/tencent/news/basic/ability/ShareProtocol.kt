package com.tencent.news.basic.ability

import com.tencent.news.basic.ability.annotation.Protocol
import com.tencent.news.basic.ability.api.AbilityContext
import com.tencent.news.basic.ability.api.ProtocolHandler
import org.json.JSONObject

/**
 * 展示分享组件
 */
@Protocol(name = "share", uiThread = true)
internal class ShareProtocol : ProtocolHandler {

    override fun handle(params: JSONObject, callback: (Map<String, Any?>) -> Unit, abilityContext: AbilityContext?) {
        // A null dialog ends the call here: resolveShareDialog has already sent the error when the
        // context was invalid.
        val dialog = ShareHelper.getShareDialog2(abilityContext, callback) ?: return

        val context = abilityContext?.context

        // Item fields and share params are only applied when the params carry an item; otherwise
        // the dialog keeps its current data.
        params.getItem()?.let {
            ShareHelper.applyShareParams(dialog, context, it, params)
        }

        val destination = params.optString("destination")
        // Views are set up before the dialog type is set. For destination "qzone" the code is 1
        // and is applied; for "" the code is -1 and is skipped.
        dialog.initViews(context)
        val channelCode = ShareHelper.getShareChannelCode(destination)
        if (channelCode != -1) {
            dialog.setDialogType(channelCode)
        }

        // 展示了页面分享成功吧
        callbackSuccess(callback)
    }
}
