/*
 * Handles the "broadcastEvent" protocol by branching on the "act" parameter. Only
 * "followerChooser" is acted on: guest info is read from the params and published on the app-wide
 * RxBus together with the invoke sequence, so each event can be matched to its request. Any other
 * act value does nothing and never calls the callback.
 */
package com.tencent.news.basic.ability

import com.tencent.news.basic.ability.annotation.Protocol
import com.tencent.news.basic.ability.api.AbilityContext
import com.tencent.news.basic.ability.api.ProtocolHandler
import com.tencent.news.hippy.framework.utils.HippyDebugFlags
import com.tencent.news.rx.RxBus
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.tip.ToastHelper2
import org.json.JSONObject

@Protocol(name = "broadcastEvent")
class BroadcastEventProtocol : ProtocolHandler {

    override fun handle(params: JSONObject, callback: (Map<String, Any?>) -> Unit, context: AbilityContext?) {
        when (params.optString("act")) {
            "followerChooser" -> notifyGuestSelected(params, callback)
        }
    }

    /**
     * The holder is published before success is reported. If guest info is missing, nothing is
     * published and the caller gets an error callback instead.
     */
    fun notifyGuestSelected(params: JSONObject, callback: (Map<String, Any?>) -> Unit) {
        val guestInfo = params.getGuestInfo()
        val invokeSeq = params.getInvokeSeq()
        if (guestInfo != null) {
            RxBus.getDefault().publish(GuestInfoHolder(invokeSeq, guestInfo))
            callback.callbackSuccess()
            // The toast appears only in debug builds that also have local Hippy debugging enabled.
            if (AppUtil.isDebugMode() && HippyDebugFlags.isHippyLocalDebugEnabled()) {
                ToastHelper2.getInstance().showDefault("seq：$invokeSeq，选中用户：${guestInfo.getBaseReportData()}")
            }
        } else {
            callbackError("empty guestInfo", callback)
        }
    }
}
