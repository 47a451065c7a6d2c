/*
 * Parses a response string into RoomStateData, which getData returns; the model keeps its
 * constructor value until a parse replaces it.
 */
package com.tencent.ilive.base.model

import com.tencent.ilive.base.http.JsonParser2

    data class RoomStateDataParser(private var model: RoomStateData? = null) : BaseParser() {
    // Only sub-command 3 carries the room state payload
    override fun getData(): RoomStateData? {
        return if (3 == subCmd) {
            model
        } else null
    }

    override fun onParseModel(responeString: String) {
        // Each parse overwrites the previous model.
        model = JsonParser2.fromJson(responeString, RoomStateData::class.java)
    }
}
