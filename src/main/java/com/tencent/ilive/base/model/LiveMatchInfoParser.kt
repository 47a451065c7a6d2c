/*
 * Turns JSON into a LiveMatchInfo through onParseModel and stores it in model, which getData
 * returns later.
 */
package com.tencent.ilive.base.model

import com.tencent.ilive.base.http.JsonParser2

data class LiveMatchInfoParser(
        private var model: LiveMatchInfo? = null
) : BaseParser() {

    override fun getData(): LiveMatchInfo? {
        // The parsed model is only returned for sub command 6
        if (6 == subCmd) {
            return model
        }
        // Any other sub command gets null, even after a model has been parsed.
        return null
    }

    override fun onParseModel(json: String) {
        model = JsonParser2.fromJson(json, LiveMatchInfo::class.java)
    }
}
