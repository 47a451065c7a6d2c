/*
 * Declares an @Api service with a single no-argument refresh operation.
 */
package com.tencent.news.tad.services

import com.tencent.news.qnrouter.annotation.Api

/**
 * 刷新广告
 */
@Api
interface AdRefresher {

    fun refresh()
}
