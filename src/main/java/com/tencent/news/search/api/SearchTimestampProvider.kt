/*
 * Contract exposing a single timestamp as a Long through getTimestamp.
 */
package com.tencent.news.search.api

import com.tencent.news.qnrouter.annotation.Api

@Api
interface SearchTimestampProvider {
    fun getTimestamp(): Long
}
