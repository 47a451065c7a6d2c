/*
 * Router API that lets callers ask an implementer to refresh.
 */
package com.tencent.news.serivces

import com.tencent.news.qnrouter.annotation.Api

@Api
interface RefreshApi {
    fun onRefresh()
}
