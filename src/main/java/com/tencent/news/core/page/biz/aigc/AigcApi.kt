/*
 * Gathers the AIGC endpoint URLs as companion getters, each appending a fixed path to
 * ApiBaseUrl.baseUrl.
 */
package com.tencent.news.core.page.biz.aigc

import com.tencent.news.core.platform.api.ApiBaseUrl

/**
 * AIGC相关接口
 */
interface AigcApi {

    /**
     * These are getters rather than stored values, so each read recomputes from baseUrl. Paths are
     * joined with no separator, so a base ending in a slash gives base plus v1/chat/history.
     */
    companion object {
        /**
         * AIGC 对话问答
         */
        val chatCompletionsUrl: String
            get() = ApiBaseUrl.baseUrl + "v1/chat/completions"

        /**
         * AIGC 历史消息
         */
        val chatHistoryUrl: String
            get() = ApiBaseUrl.baseUrl + "v1/chat/history"

        /**
         * 清除用户会话状态
         */
        val clearSessionUrl: String
            get() = ApiBaseUrl.baseUrl + "v1/session/clear"

        /**
         * 提问推荐
         */
        val promptsUrl: String
            get() = ApiBaseUrl.baseUrl + "v1/chat/prompts"

        /**
         * 用户反馈
         */
        val feedbackUrl: String
            get() = ApiBaseUrl.baseUrl + "v1/chat/feedback"
    }
}
