/*
 * Handles "unfollow" by decoding the guestInfo JSON with Gson and writing it into UserFocusCache
 * on the task dispatcher. Success is sent from inside the posted task.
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

/**
 * 取消关注用户
 *
 */
@Protocol(name = "unfollow")
class UnfollowAbility: ProtocolHandler {

    override fun handle(json: JSONObject, callback: (Map<String, Any?>) -> Unit, abilityContext: AbilityContext?) {
        if (!json.hasRequiredKeys(callback, "guestInfo")) {
            callbackNullParam("guestInfo", callback)
            return
        }
        val gson = json.optString("guestInfo")
        val guestInfo: GuestInfo? = GsonProvider2.getGson().fromJson(
            gson, GuestInfoTypeToken().type
        )
        TaskBridge.getDispatcher().post {
            // The cache entry is written with an empty string and -1 as its other arguments, and
            // success is sent only after that write.
            UserFocusCache.getInstance().putItem(guestInfo, "", -1)
            callbackSuccess(callback)
        }
    }

    /**
     * The named TypeToken subclass lets Gson read the GuestInfo type.
     */
    class GuestInfoTypeToken: TypeToken<GuestInfo>()

    companion object
}
