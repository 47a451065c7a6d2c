/*
 * Switches the status bar mode for the "setStatusBarColor" protocol, which its annotation marks to
 * run on the UI thread.
 */
package com.tencent.news.basic.ability

import com.tencent.news.basic.ability.annotation.Protocol
import com.tencent.news.basic.ability.api.AbilityContext
import com.tencent.news.basic.ability.api.ProtocolHandler
import com.tencent.news.utils.immersive.ImmersiveHelper
import com.tencent.news.utils.immersive.ImmersiveHelper.ImmersiveHost
import org.json.JSONObject

@Protocol(name = "setStatusBarColor", uiThread = true)
class SetStatusBarColorProtocol : ProtocolHandler {
    override fun handle(params: JSONObject, callback: (Map<String, Any?>) -> Unit, context: AbilityContext?) {
        if (!params.hasRequiredKeys(callback, "colorMode")) return
        // Only a context that implements ImmersiveHost is changed. Any other context, or none,
        // skips the change but still reports success.
        val immersiveHost = context?.context as? ImmersiveHost
        immersiveHost?.apply {
            // colorMode 0 enables light mode and any other value disables it.
            // setImmersiveStatusBar then applies the host's new setting.
            setImmersiveStatusBarLightMode(params.optInt("colorMode") == 0)
        }?.let { ImmersiveHelper.setImmersiveStatusBar(it) }
        callback.callbackSuccess()
    }
}
