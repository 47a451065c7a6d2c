package com.tencent.ilive.base.model

import com.tencent.ilive.base.http.JsonParser2

/**
 * The parsed model is kept even when subCmd is not 2, but getData then returns null, so callers
 * must check subCmd first.
 */
data class LikeCountDataParser(
    private var model: LikeCountData? = null
) : BaseParser() {

    override fun onParseModel(jsonDataStr: String) {
        model = JsonParser2.fromJson(jsonDataStr, LikeCountData::class.java)
    }

    // The parsed model is only handed out for sub command 2
    override fun getData(): LikeCountData? {
        if (2 == subCmd){
            return model
        }
        return null
    }


}
