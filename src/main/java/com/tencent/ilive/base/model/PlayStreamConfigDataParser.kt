/*
 * Parses a JSON payload into PlayStreamConfigData through JsonParser2 and returns it from getData
 * only when the parser's sub command allows it.
 */
package com.tencent.ilive.base.model

import com.tencent.ilive.base.http.JsonParser2

data class PlayStreamConfigDataParser(
    private var model: PlayStreamConfigData? = null) : BaseParser() {

    override fun getData(): Any? {
        return parsedData()
    }

    override fun onParseModel(json: String) {
        model = JsonParser2.fromJson(json, PlayStreamConfigData::class.java)
    }

    // The parsed model is only exposed for sub command 10.
    fun parsedData(): PlayStreamConfigData? {
        // Any other sub command returns null, even after a successful parse.
        return when (subCmd) {
            10 -> model
            else -> null
        }
    }
}
