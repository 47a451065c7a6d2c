/*
 * Handles "multiFollow" by reading the "subItems" field as a JSON list of guest infos and asking
 * the batch focus controller to follow them all. Once the controller returns its result, it is
 * sent back through the callback.
 */
package com.tencent.news.basic.ability

import com.google.gson.reflect.TypeToken
import com.tencent.news.basic.ability.annotation.Protocol
import com.tencent.news.basic.ability.api.AbilityContext
import com.tencent.news.basic.ability.api.ProtocolHandler
import com.tencent.news.cache.focus.BatchFocusController
import com.tencent.news.cache.focus.BatchFocusResult
import com.tencent.news.model.GsonProvider
import com.tencent.news.model.pojo.GuestInfo
import org.json.JSONObject

@Protocol(name = "multiFollow")
class MultiFollowAbility : ProtocolHandler {
    override fun handle(json: JSONObject, callback: ResultCallback, abilityContext: AbilityContext?) {
        // If the required key is absent, a null-parameter error is reported and nothing is
        // followed.
        if (!json.hasRequiredKeys(callback, "subItems")) {
            callbackNullParam("subItems", callback)
            return
        }
        val subItems = json.optString("subItems")
        // subItems is read as a string and parsed with Gson. The type token supplies the generic
        // List<GuestInfo?> type that type erasure would otherwise lose.
        val targetArray: ArrayList<GuestInfo> = GsonProvider.getGsonInstance().fromJson(subItems, GuestInfoListTypeToken().getType())
        // The controller's result, which may be null, is passed on unchanged under the "result"
        // key.
        BatchFocusController.getInstance().batchFollow(targetArray) { result: BatchFocusResult? ->
            reportResult(
                callback,
                result
            )
        }
    }

    private fun reportResult(callback: ResultCallback, result: BatchFocusResult?) {
        callbackSuccess(callback, mapOf("result" to result))
    }

    private class GuestInfoListTypeToken : TypeToken<List<GuestInfo?>?>()

    companion object
}
