/*
 * Routable API that returns a GlobalTip2 for an integer type, or null.
 */
package com.tencent.news.usergrowth.api

import com.tencent.news.qnrouter.annotation.Api
import com.tencent.news.ui.tips.api.GlobalTip2

@Api
interface GrowthTipsApi {
    fun getTips(type: Int): GlobalTip2?
}
