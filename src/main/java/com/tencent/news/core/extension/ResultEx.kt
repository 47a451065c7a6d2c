package com.tencent.news.core.extension

/**
 * 结果封装：是否成功、消息、异常与错误码
 */
data class ResultEx(
    var succeed: Boolean,
    var msg: String = "",
    var error: Throwable? = null,
    var errorCode: Int = 0
)
