/*
 * Handles "hideKeyboard" on the UI thread, as the annotation requests, by hiding the soft keyboard
 * of the caller's activity.
 */
package com.tencent.news.basic.ability

import android.app.Activity
import com.tencent.news.basic.ability.annotation.Protocol
import com.tencent.news.basic.ability.api.AbilityContext
import com.tencent.news.basic.ability.api.ProtocolHandler
import com.tencent.news.utils.platform.ScreenUtils
import org.json.JSONObject

@Protocol(name = "hideKeyboard", uiThread = true)
class HideKeyboardAbility : ProtocolHandler {
    override fun handle(json: JSONObject, callback: ResultCallback, abilityContext: AbilityContext?) {
        ((abilityContext?.context as? Activity)?.run {
            ScreenUtils.hideKeyboard(this)
        })
        // Success is reported even when the context is null or not an Activity and no keyboard was
        // hidden.
        callbackSuccess(callback)
    }
}
