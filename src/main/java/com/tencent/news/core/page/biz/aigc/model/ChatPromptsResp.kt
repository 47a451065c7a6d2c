/*
 * Serializable response holding an optional list of chat prompts.
 */
package com.tencent.news.core.page.biz.aigc.model

import kotlinx.serialization.Serializable

@Serializable
class ChatPromptsResp : AigcBaseResponse() {

    val prompts: List<ChatPrompt>? = null

    companion object;
}
