/*
 * Wraps AigcRequestHelper calls for the AIGC chat page and keeps conversation state between them.
 * requestChat stamps the stored session id onto the outgoing article and refreshes it from each
 * successful chat reply. queryHistory sends the stored page number and replaces it with the page
 * the response reports. Session clearing and feedback pass straight through, and the downvote
 * feedback model is decoded from app config or from a built-in default.
 */
package com.tencent.news.core.page.biz.aigc

import com.tencent.news.core.extension.ResultEx
import com.tencent.news.core.list.trace.AigcTrace
import com.tencent.news.core.page.biz.aigc.model.AigcArticleInfo
import com.tencent.news.core.page.biz.aigc.model.AigcBaseResponse
import com.tencent.news.core.page.biz.aigc.model.AigcCommonResp
import com.tencent.news.core.page.biz.aigc.model.AigcFeedBackRequestData
import com.tencent.news.core.page.biz.aigc.model.AigcHistoryRequestData
import com.tencent.news.core.page.biz.aigc.model.FeedBackModel
import com.tencent.news.core.platform.api.AppConfig
import com.tencent.news.core.platform.api.NetworkRequest2
import com.tencent.news.core.serializer.SerializerSingleton

/**
 * 数据加载
 */
internal class AigcChatDataLoader {

    /**
     * Within this class it is written only by requestChat, when a CHAT_RECEIVE reply succeeds.
     */
    var sessionId: String? = null
    /**
     * Starts at 1 and is replaced by whatever page each history response reports.
     */
    var page = 1

    companion object {
        private const val TAG = "AigcChatDataLoader"
    }

    /**
     * 清理Session
     */
    fun requestSession(sessionId: String, callback: (resp: AigcBaseResponse?, result: ResultEx) -> Unit) {
        AigcRequestHelper.clearSession(sessionId, callback)
    }

    /**
     * 发送反馈
     */
    fun sendFeedback(feedbackData: AigcFeedBackRequestData, callback: (resp: AigcCommonResp?, result: ResultEx) -> Unit) {
        AigcRequestHelper.doFeedback(feedbackData, callback)
    }

    /**
     * 提问
     */
    fun requestChat(articleInfo: AigcArticleInfo,
                    callback: (resp: AigcCommonResp?, result: ResultEx) -> Unit): NetworkRequest2 {
        // The session id travels in the summary field and stays null until a reply has set it.
        articleInfo.summary = sessionId
        return AigcRequestHelper.sendChatRequest(articleInfo) { resp, result ->
            if (result.succeed && resp != null && resp.type == AigcCommonResp.Type.CHAT_RECEIVE) {
                sessionId = resp.sessionId
                callback(resp, result)
                AigcTrace.logger.logDebug(TAG, "${resp.type?.name}: ${resp.content}")
            } else {
                callback(resp, result)
                AigcTrace.logger.logDebug(TAG, "${resp?.type?.name}: ${resp?.content}")
            }
        }
    }

    /**
     * 读取点踩反馈配置，配置为空时使用默认配置
     */
    fun loadFeedBackModel(): FeedBackModel? {
        val key = "aigc_feedback_downvote"
        // A missing or blank config value falls back to the default JSON.
        val json = AppConfig.getString(key)?.takeIf { it.isNotBlank() } ?: FeedBackModel.defaultDownvoteConfig
        return SerializerSingleton.safeDecodeFromString<FeedBackModel>(json)
    }

    /**
     * 请求历史记录
     */
    fun queryHistory(data: AigcHistoryRequestData,
                     callback: (page: Int, list: List<AigcCommonResp>?, result: ResultEx) -> Unit): NetworkRequest2 {
        data.page = page
        return AigcRequestHelper.sendHistoryQuery(data) { resultPage, resultList, result ->
            page = resultPage
            callback(resultPage, resultList, result)
        }
    }
}
