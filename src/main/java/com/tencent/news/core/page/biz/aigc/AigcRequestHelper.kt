/*
 * Sends the AIGC chat, history, session-clear, prompt and feedback requests, and turns each reply
 * into AigcCommonResp objects that are handed to the caller's callback. A chat reply goes from
 * sendChatRequest into dispatchChatLines, which decodes a single ChatCompletionsResp and emits
 * either a PROCESS or a CHAT_RECEIVE item. Once the reply is stopped, it either calls getPrompts,
 * which fires the same callback a second time later, or emits a CLEAR_SESSION item. A history
 * reply goes through handleHistoryResp, which flattens each chat into an optional time header
 * followed by its messages. The helper keeps no state between calls, and its failures are reported
 * through the callback with a null payload.
 */
package com.tencent.news.core.page.biz.aigc

import com.tencent.news.core.extension.parseJsonObject
import com.tencent.news.core.extension.toMap
import com.tencent.news.core.extension.ResultEx
import com.tencent.news.core.extension.ResultExFactory
import com.tencent.news.core.extension.isTrue
import com.tencent.news.core.list.trace.AigcTrace
import com.tencent.news.core.page.biz.aigc.model.AigcArticleInfo
import com.tencent.news.core.page.biz.aigc.model.AigcBaseResponse
import com.tencent.news.core.page.biz.aigc.model.AigcCommonResp
import com.tencent.news.core.page.biz.aigc.model.AigcFeedBackRequestData
import com.tencent.news.core.page.biz.aigc.model.AigcHistoryRequestData
import com.tencent.news.core.page.biz.aigc.model.AigcHistoryResp
import com.tencent.news.core.page.biz.aigc.model.ArticleData
import com.tencent.news.core.page.biz.aigc.model.ChatCompletionsResp
import com.tencent.news.core.page.biz.aigc.model.ChatMessage
import com.tencent.news.core.page.biz.aigc.model.ChatPromptsResp
import com.tencent.news.core.platform.ApiRegistry
import com.tencent.news.core.platform.api.NetworkBuilder
import com.tencent.news.core.platform.api.NetworkRequest2
import com.tencent.news.core.platform.api.appNetwork
import com.tencent.news.core.serializer.defaultJson
import com.tencent.news.core.serializer.defaultJsonDecodeOrThrow
import com.tencent.news.core.serializer.encodeToStringSafely
import com.tencent.news.core.serializer.safeDecode
import com.tencent.news.core.tads.trace.JsonLogger

/**
 * Holds no fields, so calls are independent. Every callback gets the network layer's ResultEx,
 * except dispatchChatLines' exception path, which builds its own failure result.
 */
internal object AigcRequestHelper {

    /**
     * Returns the request handle to the caller. The callback can run more than once for one reply:
     * once for the decoded item, again if CLEAR_SESSION is emitted, and later again if getPrompts
     * finds prompts.
     */
    fun sendChatRequest(
        articleInfo: AigcArticleInfo,
        callback: (AigcCommonResp?, ResultEx) -> Unit,
    ): NetworkRequest2 {
        // Mutable because "article" is added below. Each null article-info field is sent as an
        // empty string, and "stream" carries visible unchanged.
        val params = mutableMapOf<String, Any>(
            "agent_appid" to "10001",
            "scene" to (articleInfo.text ?: ""),
            "sessionid" to (articleInfo.summary ?: ""),
            "query" to (articleInfo.url ?: ""),
            "prompt" to (articleInfo.label ?: ""),
            "stream" to articleInfo.visible,
        )
        // The data object is serialized to a JSON string and parsed back into a map, so it travels
        // as a nested parameter. Any failure is logged and gives null.
        val article = articleInfo.articleData?.let { articleData ->
            runCatching {
                parseJsonObject(
                    defaultJson.encodeToStringSafely(articleData)
                )?.let {
                    it.toMap()
                }
            }.onFailure {
                JsonLogger.error("", "$articleData 转换失败", it)
            }.getOrNull()
        }
        // If articleData is null or the conversion failed, an empty map is sent, so the "article"
        // key is always present.
        params["article"] = article ?: mapOf<String, Any>()

        return appNetwork.get(
            NetworkBuilder(
                url = AigcApi.chatCompletionsUrl,
                params = params,
                readTimeout = 60_000L,
            ) { resp ->
                if (!resp.result.succeed) {
                    AigcTrace.logger.logError("Chat", resp.result.msg, resp.result.error)
                    // On a network failure the body is not decoded; the caller gets null together
                    // with the failed result.
                    callback(null, resp.result)
                } else {
                    // A missing body becomes "". If decoding it throws, dispatchChatLines reports
                    // its own failure result, not this one.
                    val json = resp.json ?: ""
                    AigcTrace.logger.logDebug("Chat", json)
                    dispatchChatLines(json, callback, resp.result)
                }
            }
        )
    }

    /**
     * Returns no handle, so the caller cannot keep hold of this request.
     */
    fun clearSession(
        sessionId: String,
        callback: (AigcBaseResponse?, ResultEx) -> Unit,
    ) {
        appNetwork.post(
            NetworkBuilder(
                url = AigcApi.clearSessionUrl,
                params = mapOf(
                    "agent_appid" to "10001",
                    "sessionid" to sessionId,
                )
            ) { resp ->
                if (!resp.result.succeed) {
                    AigcTrace.logger.logError("Session", resp.result.msg, resp.result.error)
                    callback(null, resp.result)
                } else {
                    // An empty or missing body gives a null response alongside a succeeded result,
                    // so callers must handle null even on success.
                    val baseResp = resp.json
                        ?.takeIf { it.isNotEmpty() }
                        ?.safeDecode<AigcBaseResponse?>()
                    callback(baseResp, resp.result)
                }
            }
        )
    }

    /**
     * Used only from dispatchChatLines. It returns quietly with no callback when sessionid is
     * blank, and nothing is sent if getShareApi() returns null.
     */
    private fun getPrompts(resp: ChatCompletionsResp, callback: (AigcCommonResp?, ResultEx) -> Unit) {
        if (resp.sessionid.isNullOrBlank()) return
        AigcTrace.logger.logDebug("getPrompts", "request  getPrompts")

        ApiRegistry.instance.getShareApi()?.post(
            NetworkBuilder(
                url = AigcApi.promptsUrl,
                params = mapOf(
                    "agent_appid" to "10001",
                    "sessionid" to (resp.sessionid ?: ""),
                    "id" to (resp.id ?: ""),
                )
            ) { promptsResp ->
                if (!promptsResp.result.succeed) {
                    // Failures here, and the exceptions caught below, are only logged; the chat
                    // callback is never told that prompts failed.
                    AigcTrace.logger.logError("Prompts", promptsResp.result.msg, promptsResp.result.error)
                } else {
                    try {
                        val promptsRespObj =
                            (promptsResp.json ?: "").defaultJsonDecodeOrThrow<ChatPromptsResp>()
                        // The callback fires only when code is 0 and at least one prompt has a
                        // non-blank word; otherwise the caller hears nothing.
                        if (promptsRespObj.code == 0) {
                            // 过滤空数据
                            val prompts = promptsRespObj.prompts?.filter { !it.getWord().isNullOrBlank() }
                            // A null prompts list makes the check null, and isTrue() then treats
                            // it as false.
                            if (prompts?.isNotEmpty().isTrue()) {
                                val commonResp = AigcCommonResp().apply {
                                    this.type = AigcCommonResp.Type.PROMPT
                                    this.prompts = prompts
                                    // msgId is taken from the chat reply's id, which links the
                                    // prompts to the message that triggered them.
                                    this.msgId = resp.id
                                }
                                callback(commonResp, promptsResp.result)
                            }
                        }
                    } catch (e: Throwable) {
                        AigcTrace.logger.logError("Prompts", "exception", e)
                    }
                }
            }
        )
    }

    fun doFeedback(
        data: AigcFeedBackRequestData,
        callback: (AigcCommonResp?, ResultEx) -> Unit,
    ) {
        // params is null when converting the data object fails; the request is still sent.
        appNetwork.send(
            NetworkBuilder(
                url = AigcApi.feedbackUrl,
                params = runCatching {
                    parseJsonObject(
                        defaultJson.encodeToStringSafely(data)
                    )?.let {
                        it.toMap()
                    }
                }.onFailure {
                    JsonLogger.error("", "$data 转换失败", it)
                }.getOrNull()
            ) { resp ->
                if (!resp.result.succeed) {
                    AigcTrace.logger.logError("Session", resp.result.msg, resp.result.error)
                    callback(null, resp.result)
                } else {
                    val baseResp = resp.json
                        ?.takeIf { it.isNotEmpty() }
                        ?.safeDecode<AigcCommonResp?>()
                    callback(baseResp, resp.result)
                }
            }
        )
    }

    fun sendHistoryQuery(
        data: AigcHistoryRequestData,
        callback: (nextPage: Int, dataSource: List<AigcCommonResp>?, ResultEx) -> Unit,
    ): NetworkRequest2 {
        return appNetwork.post(
            NetworkBuilder(
                url = AigcApi.chatHistoryUrl,
                params = data.toParams(),
                readTimeout = 60_000L,
            ) { resp ->
                if (!resp.result.succeed) {
                    AigcTrace.logger.logError("History", resp.result.msg, resp.result.error)
                    // The requested page is passed back unchanged with a null list, so the caller
                    // can retry the same page.
                    callback(data.page, null, resp.result)
                } else {
                    val json = resp.json ?: ""
                    AigcTrace.logger.logDebug("History", json)
                    try {
                        val historyResp = json.defaultJsonDecodeOrThrow<AigcHistoryResp>()
                        handleHistoryResp(data, historyResp, callback, resp.result)
                    } catch (t: Throwable) {
                        // Decoding failed even though the network succeeded, so the result passed
                        // here still reports success while the list is null.
                        callback(data.page, null, resp.result)
                        AigcTrace.logger.logError("History", "exception", t)
                    }
                }
            }
        )
    }

    /**
     * A non-zero code returns the requested page with a null list. Otherwise each non-null chat
     * yields an optional HISTORY_TIME item, when created > 0, followed by one item per choice that
     * has a message. Each chat's block is inserted at index 0, so chats come out in reverse order.
     * For example, chats [A, B] giving [tA, a1] and [tB, b1] produce [tB, b1, tA, a1].
     */
    private fun handleHistoryResp(
        data: AigcHistoryRequestData,
        historyResp: AigcHistoryResp,
        callback: (nextPage: Int, dataSource: List<AigcCommonResp>?, ResultEx) -> Unit,
        result: ResultEx,
    ) {
        if (historyResp.code != 0) {
            callback(data.page, null, result)
            return
        }

        val dataSource = ArrayList<AigcCommonResp>()
        historyResp.messages?.forEach { chat ->
            if (chat != null) {
                val localMessages = ArrayList<AigcCommonResp>()
                // 时间
                if (chat.created > 0) {
                    val commonResp = AigcCommonResp().apply {
                        this.code = historyResp.code
                        this.msg = historyResp.msg
                        this.type = AigcCommonResp.Type.HISTORY_TIME
                        this.sessionId = chat.sessionid
                        this.msgId = chat.id
                        this.created = chat.created
                        this.messages = chat.choices
                        this.localMsg = chat.createdDesc
                        this.isMsgRecvCompleted = false
                        // The early return above guarantees code is 0 here, so this is false.
                        this.hasError = historyResp.code != 0
                    }
                    localMessages.add(commonResp)
                }

                // 内容
                chat.choices?.forEach { choice ->
                    val msg = choice?.message
                    if (choice != null && msg != null) {
                        val commonResp = AigcCommonResp().apply {
                            this.code = historyResp.code
                            this.msg = historyResp.msg
                            // Only the user role maps to HISTORY_SEND; any other role, including
                            // null, maps to HISTORY_RECEIVE.
                            this.type = if (msg.getRole() == ChatMessage.Role.User.data) {
                                AigcCommonResp.Type.HISTORY_SEND
                            } else {
                                AigcCommonResp.Type.HISTORY_RECEIVE
                            }
                            this.sessionId = chat.sessionid
                            this.msgId = chat.id
                            this.created = chat.created
                            this.messages = listOf(choice)
                            this.interceptWording = choice.interceptionWord()
                            // content is read only after messages and interceptWording have been
                            // assigned above.
                            this.localMsg = this.content
                            this.isMsgRecvCompleted = choice.isStop()
                            this.hasError = historyResp.code != 0
                        }
                        localMessages.add(commonResp)
                    }
                }
                // Prepending keeps the items within one chat in order while reversing the order of
                // the chats.
                dataSource.addAll(0, localMessages)
            }
        }

        // 返回请求结果
        callback(historyResp.getNextPage(), dataSource, result)
    }

    /**
     * The whole string is decoded as one ChatCompletionsResp. A null type is handled as TEXT, and
     * any other unmatched type emits nothing, but the stop handling below still runs.
     */
    private fun dispatchChatLines(
        it: String,
        callback: (AigcCommonResp?, ResultEx) -> Unit,
        result: ResultEx,
    ) {
        try {
            val resp = it.defaultJsonDecodeOrThrow<ChatCompletionsResp>()
            // Only the first choice decides whether the stream has stopped and whether it was
            // intercepted. A null or empty choices list makes isStop and isInterception false.
            val isStop = (resp.choices?.firstOrNull()?.reason == "stop")
            val isInterception = resp.choices?.firstOrNull()?.interception == 1
            // When intercepted but the first choice has no wording, this is null; when not
            // intercepted it is "".
            val interceptionWord = if (isInterception) resp.choices?.firstOrNull()?.wording else ""

            when (resp.type) {
                ChatCompletionsResp.Type.PROCESS.type -> {
                    val commonResp = AigcCommonResp().apply {
                        this.code = resp.code
                        this.msg = resp.msg
                        this.type = AigcCommonResp.Type.PROCESS
                        this.sessionId = resp.sessionid
                        this.msgId = resp.id
                        this.messages = resp.choices
                        this.processes = resp.processes
                        this.isMsgRecvCompleted = isStop
                        // Inside apply, code refers to the receiver's code, which was just copied
                        // from resp.code.
                        this.hasError = code != 0
                    }

                    callback.invoke(commonResp, result)
                }

                null, ChatCompletionsResp.Type.TEXT.type -> {
                    val commonResp = AigcCommonResp().apply {
                        this.code = resp.code
                        this.msg = resp.msg
                        this.type = AigcCommonResp.Type.CHAT_RECEIVE
                        this.sessionId = resp.sessionid
                        this.msgId = resp.id
                        this.messages = resp.choices
                        this.interceptWording = interceptionWord
                        this.isMsgRecvCompleted = isStop
                        this.hasError = code != 0
                    }

                    callback.invoke(commonResp, result)
                }
            }

            // 拉取推荐问，判断getPrompts必传 参数1
            if (isStop) {
                if (resp.generate_prompt == 1) {
                    AigcTrace.logger.logDebug("getPrompts", "generate_prompt == 1, call getPrompts")
                    getPrompts(resp, callback)
                } else if (resp.stop_session == 2) {
                    // 清理会话
                    val commonResp = AigcCommonResp().apply {
                        this.type = AigcCommonResp.Type.CLEAR_SESSION
                    }
                    callback.invoke(
                        commonResp,
                        result,
                    )
                }
            }
        } catch (e: Throwable) {
            // Any exception thrown by decoding, or by the callback itself inside the try, ends
            // here, so the callback can be called again with null after it has already run.
            callback.invoke(null, ResultExFactory.failure("dispatchChatLines exception"))
            AigcTrace.logger.logError("Chat", "Exception", e)
        }
    }
}
