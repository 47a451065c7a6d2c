/*
 * Router API that builds an interceptor for a possibly null Item, depending on whether video is
 * shown.
 */
package com.tencent.news.kkvideo.playlogic

import com.tencent.news.model.pojo.Item
import com.tencent.news.qnrouter.annotation.Api
import com.tencent.news.qnrouter.base.AbstractInterceptor

@Api
interface RouteFactory {
    fun createRoute(
        item: Item?,
        isShowVideo: Boolean
    ): AbstractInterceptor<Any>
}
