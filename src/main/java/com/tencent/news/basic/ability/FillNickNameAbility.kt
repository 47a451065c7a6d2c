/*
 * Opens the nickname settings screen through the CommentModuleK service and relays its outcome to
 * the caller. Success and failure replies differ only in errCode, and each carries ret and errStr
 * unchanged. Without a context no screen opens and the callback is never invoked.
 */
package com.tencent.news.basic.ability

import com.tencent.news.CommentModuleK
import com.tencent.news.basic.ability.annotation.Protocol
import com.tencent.news.basic.ability.api.AbilityCallbackErrorCode
import com.tencent.news.basic.ability.api.AbilityContext
import com.tencent.news.basic.ability.api.ProtocolHandler
import com.tencent.news.qnrouter.service.Services
import org.json.JSONObject

@Protocol(name = "fillNickName", uiThread = true)
class FillNickNameAbility : ProtocolHandler {
    override fun handle(params: JSONObject, callback: ResultCallback, callContext: AbilityContext?) {
        callContext?.context?.let { context ->
            Services.call(CommentModuleK::class.java).showNickSetting(context, "tab4", "tab4",
                    successCallback = { ret: String, errStr: String? ->
                        callback(buildResultMap(AbilityCallbackErrorCode.SUCCESS, ret, errStr))
                    },
                    failCallback = { ret: String, errStr: String? ->
                        callback(buildResultMap(AbilityCallbackErrorCode.FAIL, ret, errStr))
                    }
            )
        }
    }

    /**
     * The comment parameter is stored under "ret" and nickName under "errStr", matching the order
     * of the callback arguments.
     */
    private fun buildResultMap(errorCode: AbilityCallbackErrorCode, comment: String?, nickName: String?) = mapOf(
            "errCode" to errorCode.eCode,
            "ret" to comment,
            "errStr" to nickName
    )
}
