/*
 * Registers DetailRouteSelector as the route selector under the alias name returned by
 * getAliasName.
 */
package com.tencent.news.kkvideo.shortvideo

import com.tencent.news.qnrouter.component.BaseInterceptor
import com.tencent.news.qnrouter.component.ComponentAliasWrapper

class VideoDetailRouteProvider() : ComponentAliasWrapper {
    override fun getSelector(): BaseInterceptor = DetailRouteSelector()

    override fun getAliasName(): String = "118"
}
