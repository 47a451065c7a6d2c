/*
 * Reports whether notifications are enabled for the app. It uses the global application context,
 * so it needs no AbilityContext.
 */
package com.tencent.news.basic.ability

import com.tencent.news.basic.ability.annotation.Protocol
import com.tencent.news.basic.ability.api.AbilityContext
import com.tencent.news.basic.ability.api.ProtocolHandler
import com.tencent.news.utils.AppUtil
import com.tencent.news.widget.notify.NotificationEnabledChecker
import org.json.JSONObject

@Protocol(
    name = "isNotificationEnabled"
)
class IsNotificationEnabledProtocol : ProtocolHandler {
    override fun handle(jsonParam: JSONObject, callback: (Map<String, Any?>) -> Unit, abilityContext: AbilityContext?) {
        val res: Int
        val context = AppUtil.getGlobalApplication()

        // The flag is sent through callbackResponse as the string "1" or "0" rather than as a
        // boolean, so callers must compare it as text.
        res = if (NotificationEnabledChecker.areNotificationsEnabled(context)) {
            1
        } else {
            0
        }
        callbackResponse(res.toString(), callback)
    }
}
