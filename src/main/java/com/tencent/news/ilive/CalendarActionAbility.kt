/*
 * Handles the tryAddLiveToCalendar protocol by checking the request, then having a new
 * CalendarEventHandler add or remove the calendar event described under "calendar". The handler's
 * Boolean outcome comes back through reportResult as a map with errCode and result.
 */
package com.tencent.news.ilive

import com.tencent.news.basic.ability.annotation.Protocol
import com.tencent.news.basic.ability.api.AbilityCallbackErrorCode
import com.tencent.news.basic.ability.api.AbilityContext
import com.tencent.news.basic.ability.api.ProtocolHandler
import com.tencent.news.basic.ability.callbackError
import com.tencent.news.basic.ability.callbackNullParam
import com.tencent.news.basic.ability.hasRequiredKeys
import org.json.JSONObject

@Protocol(name = "tryAddLiveToCalendar")
class CalendarActionAbility : ProtocolHandler {

    override fun handle(
        params: JSONObject,
        callback: (Map<String, Any?>) -> Unit,
        context: AbilityContext?
    ) {
        // Without an inner context no calendar call can be made, so the request fails before any
        // other check.
        if (context?.context == null) {
            callbackError("no context found", callback)
            return
        }
        if (!params.hasRequiredKeys(callback, "orderType")) {
            callbackNullParam("orderType", callback)
            return
        }

        val handler = CalendarEventHandler()
        // An orderType of "1" adds the event; any other value, such as "0", removes it.
        if (params.optString("orderType") == "1") {
            handler.addCalendarEvent(context, params) { result ->
                reportResult(callback, result)
            }
        } else {
            handler.removeCalendarEvent(context, params) { result ->
                reportResult(callback, result)
            }
        }
    }

    private fun reportResult(callback: (Map<String, Any?>) -> Unit, isSuccess: Boolean) {
        // errCode is SUCCESS even when isSuccess is false, so callers must read the outcome from
        // result.
        callback(
            mapOf(
                "errCode" to AbilityCallbackErrorCode.SUCCESS.eCode,
                "result" to isSuccess
            )
        )
    }
}
