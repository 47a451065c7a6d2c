/*
 * Holds comment-like data parsed from a JSON string by onParseModel, while getData gates it on
 * subCmd and returns null for any other value.
 */
package com.tencent.ilive.misc

import com.tencent.ilive.base.http.JsonParser2
import com.tencent.ilive.base.model.BaseParser
import com.tencent.ilive.uicomponent.chatcomponentinterface.model.CommentLikeData

data class CommentLikeDataParser(private var model: CommentLikeData? = null) : BaseParser() {
    override fun getData(): CommentLikeData? {
        // only sub command 9 carries comment-like data
        return if (9 == subCmd) {
            model
        } else null
    }

    override fun onParseModel(jsonString: String) {
        // Each parse replaces any model held from an earlier call.
        model = JsonParser2.fromJson(jsonString, CommentLikeData::class.java)
    }
}
