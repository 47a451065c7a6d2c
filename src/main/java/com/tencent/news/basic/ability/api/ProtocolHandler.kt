/*
 * The contract each ability implements: take a JSON command and answer through a map callback.
 */
package com.tencent.news.basic.ability.api

import org.json.JSONObject

interface ProtocolHandler {
    fun handle(
        json: JSONObject,
        callback: (Map<String, Any?>) -> Unit,
        abilityContext: AbilityContext? = null,
    )
}
