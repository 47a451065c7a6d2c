/*
 * Answers the isFollow protocol for a single focusId. It replies through callbackSuccess with a
 * map whose isFollow entry holds the subscription state from UserFocusCache.
 */
package com.tencent.news.basic.ability

import com.tencent.news.basic.ability.annotation.Protocol
import com.tencent.news.basic.ability.api.AbilityContext
import com.tencent.news.basic.ability.api.ProtocolHandler
import com.tencent.news.cache.UserFocusCache
import org.json.JSONObject

@Protocol(
    name = "isFollow"
)
class IsFollowProtocol : ProtocolHandler {
    override fun handle(jsonParam: JSONObject, callback: (Map<String, Any?>) -> Unit, abilityContext: AbilityContext?) {
        if (!jsonParam.hasRequiredKeys(callback, "focusId")) {
            callbackNullParam("focusId", callback)
            return
        }
        // The key was checked above, so optString reads the value that is present, converting a
        // non-string value to text.
        val focusId = jsonParam.optString("focusId")
        callback.callbackSuccess(
            mapOf(
                "isFollow" to UserFocusCache.getInstance().isSubscribedId(focusId)
            )
        )
    }
}
