/*
 * Declares a router API hook that receives a URL and a component request and returns a boolean.
 */
package com.tencent.news.kkvideo.utils

import com.tencent.news.qnrouter.annotation.Api
import com.tencent.news.qnrouter.component.request.ComponentRequest

@Api
interface ComponentRouteInterceptor {
    fun handleRequest(url: String?, request: ComponentRequest?): Boolean
}
