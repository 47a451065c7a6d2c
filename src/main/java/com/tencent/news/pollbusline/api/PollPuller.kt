/*
 * Suspending pull of items, reporting JSON data and a Long, or an error.
 */
package com.tencent.news.pollbusline.api

import org.json.JSONObject

interface PollPuller {
    suspend fun pullMessages(
        items: List<PollItem>,
        dataCallback: (JSONObject, Long) -> Unit,
        errorCallback: (String) -> Unit
    )
}
