package com.tencent.news.arch.struct.loader

/**
 * 请求错误的详细信息
 */
data class RequestError(
        val msg: String = "",
        val error: Throwable? = null,
)
