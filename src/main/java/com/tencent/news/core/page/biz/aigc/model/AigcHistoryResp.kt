/*
 * Serializable history reply holding optional chat messages and a private next-page number that
 * defaults to 1 and is exposed through getNextPage.
 */
package com.tencent.news.core.page.biz.aigc.model

import kotlinx.serialization.Serializable

@Serializable
data class AigcHistoryResp(
    val messages: List<ChatCompletionsResp>? = null,
    private val nextpage: Int = 1
): AigcBaseResponse() {
    fun getNextPage(): Int = nextpage
}
