/*
 * Turns JSON text into an AnchorMessageData and hands it out only for one sub command.
 */
package com.tencent.ilive.base.model

import com.tencent.ilive.base.http.JsonParser2

data class AnchorMessageDataParser(private var model: AnchorMessageData? = null) : BaseParser() {

    override fun getData(): AnchorMessageData? {
        // Only sub command 4 carries an anchor message
        if (4 == subCmd) {
            return model
        }
        return null
    }

    override fun onParseModel(jsonText: String) {
        // Replaces any earlier model, so getData returns the latest parse.
        model = JsonParser2.fromJson(jsonText, AnchorMessageData::class.java)
    }

}
