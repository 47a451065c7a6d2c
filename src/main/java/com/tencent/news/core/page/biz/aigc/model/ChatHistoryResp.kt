/*
 * Holds one decoded page of chat history: the message list, which stays null when the "messages"
 * key is missing, plus the "nextpage" value.
 */
package com.tencent.news.core.page.biz.aigc.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal class ChatHistoryResp : AigcBaseResponse() {

    @SerialName("messages")
    private var messages: List<ChatMessage>? = null

    fun getMessages(): List<ChatMessage>? {
        return messages
    }

    /**
     * Declared val with no setter, so only decoding can fill it.
     */
    @SerialName("nextpage")
    private val nextpage: String = ""

    fun getNextpage(): String {
        return nextpage
    }
}
