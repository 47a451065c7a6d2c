/*
 * Rewrites a request URI's path to its real path when PathAliases has an entry for it, and
 * otherwise returns null.
 */
package com.tencent.news.http.processor

import android.net.Uri
import com.tencent.okhttp3.UriBuilderProvider

/**
 * 按 [PathAliases] 重定向请求路径
 */
class PathRedirectInterceptor : UriBuilderProvider {
    /**
     * An empty mapped value counts as no alias, so a path is never replaced with an empty one.
     */
    override fun provideUriBuilder(uri: Uri): Uri.Builder? =
        PathAliases.getAliases()[uri.path]?.takeIf { it.isNotEmpty() }?.let { trueName ->
            uri.buildUpon().path(trueName)
        }
}
