package com.tencent.news.core.extension

fun success(message: String = ""): ResultEx {
    return ResultEx(succeed = true, msg = message, error = null, errorCode = 0)
}

fun failure(message: String = ""): ResultEx {
    // Failures carry the fixed code -9527001 with no exception attached.
    return ResultEx(succeed = false, msg = message, error = null, errorCode = -9527001)
}
