/*
 * Serializable response pairing a nullable status code and message with NewsListWrapper data.
 */
package com.tencent.news.likeradio.common

import java.io.Serializable

data class NewsListRet(
    val code: Int?,
    val msg: String?,
    val data: NewsListWrapper?
) : Serializable
