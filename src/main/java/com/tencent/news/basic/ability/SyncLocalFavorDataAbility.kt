/*
 * Handles "syncLocalFavorData" by starting a sync of local favourites to the server.
 */
package com.tencent.news.basic.ability

import com.tencent.news.basic.ability.annotation.Protocol
import com.tencent.news.basic.ability.api.AbilityContext
import com.tencent.news.basic.ability.api.ProtocolHandler
import com.tencent.news.cache.favor.FavorSyncManager
import org.json.JSONObject

@Protocol(name = "syncLocalFavorData")
class SyncLocalFavorDataAbility : ProtocolHandler {
    override fun handle(json: JSONObject, callback: ResultCallback, abilityContext: AbilityContext?) {
        // No reply is sent through the callback, so the caller gets no result from this handler.
        FavorSyncManager.syncFavorsToServer()
    }
}
