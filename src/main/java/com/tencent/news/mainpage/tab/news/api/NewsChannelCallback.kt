/*
 * Declares an @Api callback that passes a nullable string event along with a CanInterceptListener.
 */
package com.tencent.news.mainpage.tab.news.api

import com.tencent.news.list.framework.logic.CanInterceptListener
import com.tencent.news.qnrouter.annotation.Api

@Api
interface NewsChannelCallback {
    fun onNewsEvent(str: String?, listener: CanInterceptListener)
}
