/*
 * Handles the showCpLevel protocol. It turns the request JSON into an ActionInfo with Gson and
 * reports an error if that is null or not a toast action. Otherwise it posts the action to the
 * default ActionHandler on the main thread and reports success.
 */
package com.tencent.news.api

import com.tencent.news.ActionHandler
import com.tencent.news.publish.ActionInfoRules
import com.tencent.news.basic.ability.api.AbilityContext
import com.tencent.news.basic.ability.api.ProtocolHandler
import com.tencent.news.basic.ability.annotation.Protocol
import com.tencent.news.basic.ability.callbackError
import com.tencent.news.basic.ability.callbackSuccess
import com.tencent.news.model.GsonProvider
import com.tencent.news.model.UserInfoModel
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.utils.AppUtil
import org.json.JSONObject

/**
 * 展示CP等级
 */
@Protocol(name = "showCpLevel")
class ShowCpLevelProtocol : ProtocolHandler {
    override fun handle(
        jsonObject: JSONObject,
        callback: (Map<String, Any?>) -> Unit,
        context: AbilityContext?
    ) {
        // 解析成actionInfo
        val actionInfo =
            GsonProvider.getGsonInstance().fromJson(jsonObject.toString(), UserInfoModel.Data.ActionInfo::class.java)
        if (actionInfo == null) {
            callbackError("actionInfo is null", callback)
            return
        }
        if (!ActionInfoRules.isToastAction(actionInfo)) {
            callbackError("can not show alert", callback)
            return
        }
        // The interface class is then passed to Services.get, and this guard throws instead of
        // answering the callback.
        if (!ActionHandler::class.java.isInterface) {
            throw IllegalArgumentException("receiver must be interface")
        }
        // If no "_default_impl_" ActionHandler is found, no action runs, but success is still
        // reported below.
        Services.get(ActionHandler::class.java, "_default_impl_", null)?.let { handler ->
            AppUtil.postToMainThread {
                handler.performAction(actionInfo, null)
            }
        }
        callbackSuccess(callback)
    }
}
