package com.tencent.news.config.wuwei

import com.google.gson.JsonObject

internal class ConfigResponse {
    var json: JsonObject? = null

    /**
     * The server's return code ("ret").
     */
    var status: Int = 0
}
