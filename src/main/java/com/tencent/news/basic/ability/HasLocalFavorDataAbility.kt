/*
 * Answers "hasLocalFavorData" by scanning the deduplicated local favourite logs and reporting
 * whether any entry carries a news id.
 */
package com.tencent.news.basic.ability

import com.tencent.news.basic.ability.annotation.Protocol
import com.tencent.news.basic.ability.api.AbilityContext
import com.tencent.news.basic.ability.api.ProtocolHandler
import com.tencent.news.cache.favor.FavorDbHelper
import org.json.JSONObject

@Protocol(name = "hasLocalFavorData")
class HasLocalFavorDataAbility : ProtocolHandler {
    override fun handle(json: JSONObject, callback: ResultCallback, abilityContext: AbilityContext?) {
        // Null entries are dropped before the scan, and an empty list leaves needSync false.
        val favorDbList = FavorDbHelper.getInstance().getDedupedLogs("0").filterNotNull()
        var needSync = false
        for (item in favorDbList) {
            // One non-blank newsId is enough and the loop stops there; for example, ids null, " "
            // and "123" give true at the third entry.
            if (!item.newsId.isNullOrBlank()) {
                needSync = true
                break
            }
        }
        // The map goes straight to callback.invoke rather than through callbackSuccess.
        callback.invoke(hashMapOf("hasLocalFavorData" to needSync))
    }
}
