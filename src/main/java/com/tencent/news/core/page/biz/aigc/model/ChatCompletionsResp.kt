package com.tencent.news.core.page.biz.aigc.model

import com.tencent.news.core.platform.formatTime
import kotlinx.serialization.Serializable

/********************************************[ 一些 type 值 ]*********************************************/
/**
 * type 为以下值的时候解析对应的 json 数据
 * process  message 流程对应 processes 解析体
 * text     message 数据直接对应 choices
 */

@Serializable
class ChatCompletionsResp : AigcBaseResponse() {
    /** 时间戳 */
    val created: Long = 0

    /** 唯一 ID */
    var id: String? = ""

    /** SessionId */
    var sessionid: String? = ""

    /** 内容主体 text*/
    val choices: List<ChatCompletionsChoice>? = null

    /** 是否停止会话 */
    var stop_session: Int? = null

    /** 展示预定义提问标识 */
    var generate_prompt: Int? = null

    /** 处理内容类型 */
    var type: String? = null

    /** 组装过程 */
    var processes: ProcessMessage? = null

    /** 格式化后的创建时间 */
    val createdDesc: String
        get() = formatTime(created)

    /** 如果为 type 加枚举 */
    enum class Type(val type: String) {
        // These strings are matched against the raw type field: "process" means the content is in
        // processes, "text" means it is in choices. Since type stays a plain String, unknown
        // values still deserialize.
        PROCESS("process"),
        TEXT("text"),
    }

    companion object
}
