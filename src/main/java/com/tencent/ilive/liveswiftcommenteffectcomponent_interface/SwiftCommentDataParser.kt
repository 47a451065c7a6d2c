package com.tencent.ilive.liveswiftcommenteffectcomponent_interface

import com.tencent.ilive.base.http.JsonParser2
import com.tencent.ilive.base.model.BaseParser

/**
 * Parses a swift comment push (channel 302): field 3 of the push holds the comment as JSON.
 * Channel 302 carries only swift comments, so the data is handed out whatever the sub command.
 */
data class SwiftCommentDataParser(
    private var model: SwiftCommentData? = null
) : BaseParser() {

    override fun onParseModel(data: String) {
        model = JsonParser2.fromJson(data, SwiftCommentData::class.java)
    }

    override fun getData(): SwiftCommentData? {
        return model
    }
}
