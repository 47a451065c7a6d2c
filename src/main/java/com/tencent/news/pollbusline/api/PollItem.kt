package com.tencent.news.pollbusline.api

import org.json.JSONException

/**
 * Key names the payload field; value supplies its JSON content.
 */
interface PollItem {
    var key: String
    @get:Throws(JSONException::class)
    val value: Any
    val isPolling: Boolean
    val isEnable: Boolean
}
