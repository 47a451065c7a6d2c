/*
 * Holds one serializable chat completion choice, with helpers that report interception wording and
 * whether the reply stopped.
 */
package com.tencent.news.core.page.biz.aigc.model

import com.tencent.news.core.extension.IKmmKeep
import kotlinx.serialization.Serializable

@Serializable
class ChatCompletionsChoice : IKmmKeep {
    /** Message 实体 */
    val message : ChatMessage? = null

    /** 结束原因 */
    val reason : String? = null

    /** 拦截标识，1 命中拦截词 */
    internal val interception : Int? = null

    /** 拦截词 */
    internal val wording: String? = null

    /** 返回拦截词 */
    fun interceptionWord() : String? {
        // Only interception 1 returns wording, possibly null; null or other values return an empty
        // string.
        return when(interception) {
            1 -> wording
            else -> ""
        }
    }

    /** 判断回复是否停止 */
    fun isStop() : Boolean {
        return "stop" == reason
    }

    companion object
}
