/*
 * An @Api provider exposing both the default and the current NewsTopSortMode.
 */
package com.tencent.news.mainpage.tab.news.api

import com.tencent.news.qnrouter.annotation.Api

@Api
interface NewsTopSortProvider {
    fun getDefaultTopSortMode(): NewsTopSortMode

    fun getTopSortMode(): NewsTopSortMode
}
