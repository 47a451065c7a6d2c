/*
 * Lookup marked @Api that returns the show type for a URL, given a default WebCellShowType value.
 */
package com.tencent.news.web.api

import com.tencent.news.qnrouter.annotation.Api
import com.tencent.news.web.WebCellShowType

@Api
interface WebCellTypeApi {
    fun getShowType(url: String?, @WebCellShowType default: Int): Int
}
