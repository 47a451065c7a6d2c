/*
 * Network result: the raw json, which may be null, paired with its ResultEx outcome.
 */
package com.tencent.news.core.platform.api

import com.tencent.news.core.extension.ResultEx

data class NetworkResponse(
    val json: String?,
    val result: ResultEx,
)
