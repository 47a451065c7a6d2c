package com.tencent.news.pollbusline.api

import org.json.JSONException

/**
 * Key names the payload field; value supplies its JSON content. The pulled data for the key is
 * handed back through dispatch.
 */
interface PollItem {
    val key: String
    @get:Throws(JSONException::class)
    val value: Any
    val isPolling: Boolean
    fun isEnable(): Boolean
    fun dispatch(data: String)
}
