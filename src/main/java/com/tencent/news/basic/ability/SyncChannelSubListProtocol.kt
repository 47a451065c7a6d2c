/*
 * Refreshes the subscription list through the SubscribeHost service and then reports success. The
 * request params are ignored, and success is reported right after the call returns, without any
 * result from the service.
 */
package com.tencent.news.basic.ability

import com.tencent.news.basic.ability.annotation.Protocol
import com.tencent.news.basic.ability.api.AbilityContext
import com.tencent.news.basic.ability.api.ProtocolHandler
import com.tencent.news.list.framework.subscribe.SubscribeHost
import com.tencent.news.qnrouter.service.Services
import org.json.JSONObject

/**
 * 同步订阅合并列表
 */
@Protocol(name = "syncChannelSubList")
internal class SyncChannelSubListProtocol : ProtocolHandler {

    override fun handle(params: JSONObject, callback: (Map<String, Any?>) -> Unit, abilityContext: AbilityContext?) {
        // SubscribeHost.unsubscribe only refreshes the subscription list; it sends no unsubscribe.
        Services.call(SubscribeHost::class.java).unsubscribe()
        callbackSuccess(callback)
    }
}
