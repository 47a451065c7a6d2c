/*
 * Toggles swipe-to-quit on the calling screen. The protocol is marked to run on the UI thread
 * because it changes a live screen.
 */
package com.tencent.news.basic.ability

import com.tencent.news.basic.ability.annotation.Protocol
import com.tencent.news.basic.ability.api.AbilityContext
import com.tencent.news.basic.ability.api.ProtocolHandler
import com.tencent.news.ui.slidingout.SlidingControl
import org.json.JSONObject

@Protocol(
    name = "setGestureQuit",
    uiThread = true
)
class SetGestureQuitProtocol : ProtocolHandler {
    override fun handle(jsonParam: JSONObject, callback: (Map<String, Any?>) -> Unit, abilityContext: AbilityContext?) {
        if (!jsonParam.hasRequiredKeys(callback, "enabled")) {
            return
        }
        (abilityContext?.context as? SlidingControl)?.disableSlide(jsonParam.optBoolean("enabled"))
        callback.callbackSuccess()
    }
}
