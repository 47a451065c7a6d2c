package com.tencent.news.config.wuwei

import com.google.gson.JsonObject

internal class ConfigResponse {
    var json: JsonObject? = null

    /**
     * Accepts a return code and keeps nothing; the code is not recorded on this response.
     */
    fun setStatus(retCode: Int) {

    }
}
