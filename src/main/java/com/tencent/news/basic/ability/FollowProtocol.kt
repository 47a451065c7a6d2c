/*
 * Handles the follow protocol. It deserializes the guestInfo parameter into a GuestInfo, then
 * stores it in UserFocusCache inside a task posted to the TaskBridge dispatcher. Success is
 * reported from that task, so the caller's callback runs only after the cache write and never
 * before handle returns.
 */
package com.tencent.news.basic.ability

import com.google.gson.reflect.TypeToken
import com.tencent.news.basic.ability.annotation.Protocol
import com.tencent.news.basic.ability.api.AbilityContext
import com.tencent.news.basic.ability.api.ProtocolHandler
import com.tencent.news.cache.UserFocusCache
import com.tencent.news.gson.GsonProvider2
import com.tencent.news.model.pojo.GuestInfo
import com.tencent.news.task.entry.TaskBridge
import org.json.JSONObject
import kotlin.jvm.JvmStatic

@Protocol(
    name = "follow"
)
class FollowProtocol : ProtocolHandler {
    @Suppress("UNCHECKED_CAST")
    override fun handle(jsonParam: JSONObject, callback: (Map<String, Any?>) -> Unit, abilityContext: AbilityContext?) {
        if (!jsonParam.hasRequiredKeys(callback, "guestInfo")) {
            callbackNullParam("guestInfo", callback)
            return
        }

        val guestInfoJson = jsonParam.optString("guestInfo")

        val guestInfo = GsonProvider2.getGson().fromJson<GuestInfo>(guestInfoJson, GuestInfoTypeToken().type)
        // Because the work is posted, handle returns before the cache is updated. The callback
        // then fires on whatever thread the dispatcher uses.
        TaskBridge.getDispatcher().post {
            cacheGuestInfo(guestInfo, callback)
        }

    }

    class GuestInfoTypeToken : TypeToken<GuestInfo>()

    companion object {
        @JvmStatic
        private fun cacheGuestInfo(guestInfo: GuestInfo, callback: (Map<String, Any?>) -> Unit) {
            // Stores the guest together with its model title, using the current time in
            // milliseconds as the timestamp.
            UserFocusCache.getInstance().let { it.putItem(guestInfo, it.getModelTitle(guestInfo), System.currentTimeMillis()) }
            callback.callbackSuccess()
        }
    }
}
