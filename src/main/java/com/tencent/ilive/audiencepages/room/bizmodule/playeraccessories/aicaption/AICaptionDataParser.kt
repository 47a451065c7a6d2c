/*
 * Parses a caption JSON string into an AICaptionSentence kept in model, which getData later hands
 * out. Until onParseModel has run, getData returns null.
 */
package com.tencent.ilive.audiencepages.room.bizmodule.playeraccessories.aicaption

import com.tencent.ilive.base.http.JsonParser2
import com.tencent.ilive.base.model.BaseParser

/**
 * 实时翻译
 * data parser
 */
data class AICaptionDataParser(private var model: AICaptionSentence? = null) : BaseParser() {

    override fun onParseModel(content: String) {
        // Each call replaces the previously parsed sentence.
        model = JsonParser2.fromJson<AICaptionSentence>(content, AICaptionSentence::class.java)
    }

    // 仅 subCmd 为 8 时返回字幕数据
    override fun getData(): AICaptionSentence? {
        return if (8 == subCmd) model else null
    }
}
