/*
 * Handles "syncHistoryToServer" by looking up the default LocalHistoryApi service and asking it to
 * sync local history to the server.
 */
package com.tencent.news.basic.ability

import com.tencent.news.basic.ability.annotation.Protocol
import com.tencent.news.basic.ability.api.AbilityContext
import com.tencent.news.basic.ability.api.ProtocolHandler
import com.tencent.news.news.list.api.LocalHistoryApi
import com.tencent.news.qnrouter.service.Services
import org.json.JSONObject

@Protocol(name = "syncHistoryToServer")
class SyncHistoryToServerAbility : ProtocolHandler {
    override fun handle(json: JSONObject, callback: ResultCallback, abilityContext: AbilityContext?) {
        // If LocalHistoryApi is not an interface, handle throws before the lookup and sends no
        // reply.
        if (!LocalHistoryApi::class.java.isInterface) {
            throw IllegalArgumentException("receiver must be interface")
        }
        // When no implementation is registered the lookup yields null and nothing is synced, yet
        // success is still reported.
        Services.get(LocalHistoryApi::class.java, "_default_impl_", null)?.syncLocalHistoryToServer(true)
        callbackSuccess(callback)
    }
}
