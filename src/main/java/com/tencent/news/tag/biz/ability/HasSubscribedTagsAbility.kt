/*
 * Answers a "hasSubscribedTags" call by parsing the JSON array string under "tagIds" into a list
 * of ids and asking TagFocusCache, for each non-empty id, whether it is subscribed. It returns
 * early if the key is missing, reports an error if the list is empty, and otherwise sends one map
 * from id to Boolean through the callback.
 */
package com.tencent.news.tag.biz.ability

import android.text.TextUtils
import com.google.gson.reflect.TypeToken
import com.tencent.news.basic.ability.api.AbilityContext
import com.tencent.news.basic.ability.api.ProtocolHandler
import com.tencent.news.basic.ability.annotation.Protocol
import com.tencent.news.basic.ability.callbackError
import com.tencent.news.basic.ability.hasRequiredKeys
import com.tencent.news.model.GsonProvider
import com.tencent.news.tag.cache.TagFocusCache
import com.tencent.news.utils.lang.CollectionUtils
import org.json.JSONObject

@Protocol(name = "hasSubscribedTags")
class HasSubscribedTagsAbility : ProtocolHandler {

    override fun handle(
        json: JSONObject,
        callback: (Map<String, Any?>) -> Unit,
        context: AbilityContext?
    ) {
        if (!json.hasRequiredKeys(callback, "tagIds")) return
        val jsonTagId = json.optString("tagIds")
        // The value is a JSON array encoded as a string, for example "[\"a\",\"b\"]". The
        // TypeToken subclass keeps the List<String> element type at runtime so Gson can build the
        // list.
        val tagIdList: List<String> = GsonProvider.getGsonInstance().fromJson(
            jsonTagId,
            TagIdListType().type
        )
        if (CollectionUtils.isEmpty(tagIdList)) {
            callbackError("tagIds cannot be null", callback)
            return
        }
        val tagHasSubMap = HashMap<String, Any>()
        tagIdList.forEach {
            // Empty ids are skipped rather than becoming keys, so ["a",""] yields a map holding
            // only "a". Duplicate ids collapse into one entry.
            if (TextUtils.isEmpty(it)) {
                return@forEach
            }
            tagHasSubMap[it] = TagFocusCache.getInstance().isSubscribedId(it)
        }
        callback.invoke(tagHasSubMap)
    }

    class TagIdListType : TypeToken<List<String>>()
}
