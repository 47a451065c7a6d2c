/*
 * Adds or removes a calendar event by building a CalendarJsApiHelper around a script from
 * JsApiScriptFactory. That script reports back through an AddEventCallback or RemoveEventCallback,
 * which turns the result map into a Boolean.
 */
package com.tencent.news.ilive

import com.tencent.news.basic.ability.api.AbilityContext
import com.tencent.news.webview.jsapi.helper.CalendarJsApiHelper
import org.json.JSONObject

/**
 * Receives true only when the result map carried isSuccess "1".
 */
typealias ActionResultCallback = (Boolean) -> Unit

class CalendarEventHandler {

    fun addCalendarEvent(
        context: AbilityContext?,
        params: JSONObject,
        callback: ActionResultCallback
    ) {
        val calendarInfo = params.optJSONObject("calendar")
        // A missing or non-object "calendar" entry fails at once with false.
        if (calendarInfo == null) {
            callback(false)
            return
        }
        CalendarJsApiHelper(JsApiScriptFactory.createScript(context, AddEventCallback(callback)))
            .tryAddCalendarEvent(context?.context ?: return, calendarInfo)
    }

    fun removeCalendarEvent(
        context: AbilityContext?,
        params: JSONObject,
        callback: ActionResultCallback
    ) {
        val calendarInfo = params.optJSONObject("calendar")
        if (calendarInfo == null) {
            callback(false)
            return
        }
        CalendarJsApiHelper(JsApiScriptFactory.createScript(context, RemoveEventCallback(callback)))
            .tryRemoveCalendarEvent(context?.context ?: return, calendarInfo)
    }
}
