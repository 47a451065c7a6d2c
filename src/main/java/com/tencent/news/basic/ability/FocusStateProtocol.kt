/*
 * Answers the isFocus protocol. It parses focusIds as a JSON list of strings and replies with one
 * entry per non-empty id, mapping the id to whether UserFocusCache reports it as subscribed. A
 * missing key or an empty list ends with an error callback instead of a result.
 */
package com.tencent.news.basic.ability

import android.text.TextUtils
import com.google.gson.reflect.TypeToken
import com.tencent.news.basic.ability.annotation.Protocol
import com.tencent.news.basic.ability.api.AbilityContext
import com.tencent.news.basic.ability.api.ProtocolHandler
import com.tencent.news.cache.UserFocusCache
import com.tencent.news.model.GsonProvider
import com.tencent.news.utils.lang.CollectionUtils
import org.json.JSONObject

@Protocol(
    name = "isFocus"
)
class FocusStateProtocol : ProtocolHandler {
    @Suppress("UNCHECKED_CAST")
    override fun handle(jsonParam: JSONObject, callback: (Map<String, Any?>) -> Unit, abilityContext: AbilityContext?) {
        if (!jsonParam.hasRequiredKeys(callback, "focusIds")) {
            callbackNullParam("focusIds", callback)
            return
        }

        // optString turns a JSON array value into its JSON text, so focusIds works either as a
        // string holding an array or as an array itself.
        val rawJson: String = jsonParam.optString("focusIds")

        val idsList = GsonProvider.getGsonInstance()
                .fromJson<List<String>>(rawJson, FocusIdListTypeToken().type)

        // This covers both an empty array and a null list from Gson, such as when the text is
        // blank.
        if (CollectionUtils.isEmpty(idsList)) {
            callbackError("focusIds cannot be null", callback)
            return
        }

        val result = HashMap<String, Any>()
        // Duplicate ids collapse into one key and empty ids are skipped. For example, ["a","","a"]
        // yields a map with the single key a.
        idsList.forEach { id ->
            if (TextUtils.isEmpty(id)) {
                return@forEach
            }
            result[id] = UserFocusCache.getInstance().isSubscribedId(id)
        }

        callback.invoke(result)
    }

    class FocusIdListTypeToken : TypeToken<List<String>>()
}
