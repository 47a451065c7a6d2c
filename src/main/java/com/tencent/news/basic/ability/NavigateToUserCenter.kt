/*
 * Handles navigateToUserCenter by reading entryId from the params, building a UserCenterEntry with
 * that id and opening it through UserCenterFunctionHolder on the main thread. A missing or empty
 * id is answered with an error through the callback.
 */
package com.tencent.news.basic.ability

import com.tencent.news.basic.ability.annotation.Protocol
import com.tencent.news.basic.ability.api.AbilityContext
import com.tencent.news.basic.ability.api.ProtocolHandler
import com.tencent.news.ui.my.model.UserCenterEntry
import com.tencent.news.ui.view.functionbutton.UserCenterFunctionHolder
import com.tencent.news.utils.AppUtil
import org.json.JSONObject

@Protocol(name = "navigateToUserCenter")
class NavigateToUserCenter : ProtocolHandler {
    override fun handle(
        params: JSONObject,
        callback: ResultCallback,
        abilityContext: AbilityContext?
    ) {
        withContext(
            abilityContext,
            callback
        ) { context ->
            val entryId = params.optString("entryId")

            // optString returns an empty string for an absent key, so both a missing and an empty
            // entryId end here with callbackError.
            if (entryId.isNullOrEmpty()) {
                callbackError(
                    "empty entryId",
                    callback
                )
                return@withContext
            }

            // Only id is set, so openEntry receives an entry with every other field at its
            // default.
            val entry = UserCenterEntry().apply { id = entryId }
            // Opening is handed to AppUtil.runOnMainThread, so it may run after this block has
            // returned.
            AppUtil.runOnMainThread {
                UserCenterFunctionHolder.openEntry(
                    context,
                    entry
                )
            }
        }
    }
}
