/*
 * Holds the CGI names that BlockedCgiInterceptor checks. Entries must equal the extracted name
 * exactly, including case.
 */
package com.tencent.news.http.interceptor

/**
 * 隐私协议同意前拦截的 cgi 列表
 */
object BlockedCgiList {
    private val blockedCgis = listOf(
        "getNewsRelateHotModule",
        "getNewsRelateModule",
        "getAllRadioAlbumList",
        "getVideoLikeMore",
        "getVideoRecommendMore",
        )

    fun getBlockedCgis(): List<String> {
        return blockedCgis
    }
}
