/*
 * Maps a possibly null URL to a rewritten one, which may also be null.
 */
package com.tencent.news.core.platform.api

/**
 * 平台级域名/URL 重写入口。
 */
interface UrlRewriter {
    fun resolve(url: String?): String?
}
