/*
 * Serializable response wrapper: errNo defaults to 0, and errMsg and data may be null.
 */
package com.tencent.news.oauth.backup

import java.io.Serializable

data class LastLoginInfo(
    val errNo: Int = 0,
    val errMsg: String?,
    val data: Data?
) : Serializable
