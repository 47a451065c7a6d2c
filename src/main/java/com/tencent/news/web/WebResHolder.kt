package com.tencent.news.web

import java.io.InputStream

/**
 * mimeType 资源的 MIME 类型
 * encoding 资源的编码信息
 * reasonPhrase 资源的描述信息
 * responseHeaders 资源的 headers 信息
 * statusCode 资源的状态信息
 * data 资源的數據流
 */
data class WebResHolder(
    val mimeType: String,
    val encoding: String,
    val statusCode: Int,
    val reasonPhrase: String,
    val responseHeaders: Map<String, String>,
    val data: InputStream
)
