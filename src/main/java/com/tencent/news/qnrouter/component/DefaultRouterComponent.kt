/*
 * Single shared RouteRegistry; getInstance returns the object for Java callers.
 */
package com.tencent.news.qnrouter.component

import com.tencent.news.qnrouter.base.RouteRegistry

object DefaultRouterComponent : RouteRegistry() {
    @JvmStatic
    fun getInstance(): DefaultRouterComponent = this
}
