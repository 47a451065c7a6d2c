/*
 * Registers a UrlRewriter through setDeviceApi that Base64-decodes its input into UTF-8 text.
 */
package com.tencent.news.startup.boot.task.kmm

import com.tencent.news.core.platform.ApiRegistry
import com.tencent.news.core.platform.api.UrlRewriter
import com.tencent.news.utils.algorithm.Base64Helper

/**
 * App 壳层安装字符串解码：非空白输入经 [Base64Helper] 解码为 UTF-8 文本，
 * null 或空白原样返回。
 */
fun installUrlRewriter() {
    ApiRegistry.instance.setDeviceApi(object : UrlRewriter {
        // Null, "" or "  " come back unchanged. Any other input is decoded, and the decoded bytes
        // are read as UTF-8.
        override fun resolve(raw: String?): String? =
            if (raw.isNullOrBlank()) raw else String(Base64Helper.decodeBase64(raw), Charsets.UTF_8)
    })
}
