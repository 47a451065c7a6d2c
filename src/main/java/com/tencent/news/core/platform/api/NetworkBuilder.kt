/*
 * Mutable request description: url, optional params, read timeout, global-params flag and response
 * callback.
 */
package com.tencent.news.core.platform.api

data class NetworkBuilder(
    var url: String,
    var params: Map<String, Any?>? = null,
    var readTimeout: Long = -1,
    var needGlobalParams: Boolean = true,
    var onResponse: (NetworkResponse) -> Unit,
)
