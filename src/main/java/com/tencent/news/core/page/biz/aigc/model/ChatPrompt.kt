/*
 * Decodes one prompt word from the "word" JSON key; it stays null when the key is missing and has
 * no setter.
 */
package com.tencent.news.core.page.biz.aigc.model

import com.tencent.news.core.extension.IKmmKeep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class ChatPrompt : IKmmKeep {

    @SerialName("word")
    private var word: String? = null

    fun getWord() = word
}
