/*
 * Serializable response model for one event in an AIGC chat, where the type tag says which of the
 * optional fields apply and the flags report completion, errors and votes. The content property
 * reads the text of the first returned choice.
 */
package com.tencent.news.core.page.biz.aigc.model

import com.tencent.news.core.extension.getOrNull
import kotlinx.serialization.Serializable

@Serializable
class AigcCommonResp : AigcBaseResponse() {

    /**
     * Kinds of event a response can carry; the type field defaults to null, so a response can
     * arrive with no kind set.
     */
    enum class Type {
        HISTORY_TIPS,
        HISTORY_SEND,
        HISTORY_RECEIVE,
        HISTORY_TIME,
        CHAT_SEND,
        PROCESS,
        CHAT_RECEIVE,
        PROMPT,
        CLEAR_SESSION,
    }

    /**
     * 返回的类型
     */
    var type: Type? = null

    /**
     * 历史对话 {@see Type.HISTORY_SEND}使用的id
     */
    var msgId: String? = ""

    /**
     * 聊天使用的sessionID/转发的时候需要使用到sessionID
     */
    var sessionId: String? = ""

    /**
     * [返回]聊天回应
     */
    var messages: List<ChatCompletionsChoice>? = null

    /**
     * [返回]prompt词 (任务发起页面常见问题点击sendMessage返回)
     */
    var prompts: List<ChatPrompt>? = null

    /**
     * [返回]创建时间
     */
    var created: Long = 0

    /**
     * [返回]查询回复，接入方需要标识这条为查询回复
     */
    var processes: ProcessMessage? = null

    /**
     * 本地生成的消息
     */
    var localMsg: String = ""

    /**
     * [返回]聊天接收完毕
     */
    var isMsgRecvCompleted: Boolean = false

    /**
     * [返回]是否有错误消息已返回，接入方需要停止spinner动画及最后一条消息的typing动画等
     */
    var hasError: Boolean = false

    /**
     * [返回]消息对应的反馈栏被禁用
     */
    var disableFeedbackBar: Boolean = false

    /**
     * [返回]消息被点赞
     */
    var upVoted: Boolean = false

    /**
     * [返回]消息被点踩
     */
    var downVoted: Boolean = false

    /**
     * [本地]拦截文案
     */
    var interceptWording: String? = null

    /**
     * Reads only the first choice; any null along the chain gives an empty string, so callers
     * never get null.
     */
    val content: String
        get() = messages?.getOrNull(0)?.message?.getContent() ?: ""

    companion object
}
