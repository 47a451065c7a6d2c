/*
 * Applies the enableSearchHistory setting by saving it through PrefsHelper. It then publishes an
 * EventRedirectStub on RxBus and reports success.
 */
package com.tencent.news.basic.ability

import com.tencent.news.basic.ability.annotation.Protocol
import com.tencent.news.basic.ability.api.AbilityContext
import com.tencent.news.basic.ability.api.ProtocolHandler
import com.tencent.news.event.EventRedirectStub
import com.tencent.news.rx.RxBus
import com.tencent.news.shareprefrence.PrefsHelper
import org.json.JSONObject

@Protocol(
    name = "setAppConfig"
)
class SetAppConfigProtocol : ProtocolHandler {
    override fun handle(jsonParam: JSONObject, callback: (Map<String, Any?>) -> Unit, abilityContext: AbilityContext?) {
        // optInt yields 0 when the key is absent or not numeric, so a missing value is saved as 0.
        PrefsHelper.saveEnableSearchHistory(jsonParam.optInt("enableSearchHistory"))
        RxBus.getDefault().publish(EventRedirectStub())
        callback.callbackSuccess()
    }
}
