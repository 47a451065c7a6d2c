/*
 * Returns the value of a named client experiment to the bridge caller, looking in ClientExpHelper
 * first and falling back to RemoteValues.
 */
package com.tencent.news.basic.ability

import com.tencent.news.basic.ability.annotation.Protocol
import com.tencent.news.basic.ability.api.AbilityContext
import com.tencent.news.basic.ability.api.ProtocolHandler
import com.tencent.news.utils.remotevalue.ClientExpHelper
import com.tencent.news.utils.remotevalue.RemoteValues
import org.json.JSONObject

/**
 * 根据传入的实验项名称名，返回实验结果；
 *
 * JSB 方法名：getExp
 */
@Protocol("getExp")
class GetExpHandler : ProtocolHandler {
    override fun handle(
        json: JSONObject,
        callback: (param: Map<String, Any?>) -> Unit,
        abilityContext: AbilityContext?
    ) {
        // A missing expName becomes an empty string through optString and is looked up like any
        // other name.
        val expName = json.optString("expName")

        // 从ClientExpHelper中获取实验结果，没有则从 RemoteValues 中获取
        val expValue = ClientExpHelper.getStringValue(expName, null)
            ?: RemoteValues.getClientExpValue(expName, "")
        // The result always goes under the "value" key; when neither source has the experiment, it
        // is the empty-string default from RemoteValues.
        callbackSuccess(callback, mapOf("value" to expValue))
    }
}
