/*
 * Router API for URL checks: filtering by schema, judging host reliability, and extracting a host
 * or file extension.
 */
package com.tencent.news.api

import com.tencent.news.qnrouter.annotation.Api

@Api
interface UrlChecker {
    fun isFilterSchema(str: String?, str2: String?): Boolean

    fun isHostReliable(str: String?, str2: String?): Boolean

    fun getHost(str: String?): String?

    fun getFileExt(str: String?): String?
}
