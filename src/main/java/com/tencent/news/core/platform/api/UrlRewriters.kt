/*
 * Looks up the registered UrlRewriter and applies it to URLs.
 */
package com.tencent.news.core.platform.api

import com.tencent.news.core.platform.ApiRegistry

fun getUrlRewriter(): UrlRewriter? {
    return ApiRegistry.instance.getUrlRewriter()
}

fun resolveUrl(url: String?): String? {
    // Null or blank input is returned unchanged without asking the rewriter, and a null rewrite
    // result keeps the original URL.
    if (url.isNullOrBlank()) return url
    return getUrlRewriter()?.resolve(url) ?: url
}
