/*
 * Routing alias wrapper that returns a fixed alias name and hands selection to a new
 * TagRouteSelector on each call.
 */
package com.tencent.news.tag.aliaswrapper

import com.tencent.news.qnrouter.component.BaseInterceptor
import com.tencent.news.qnrouter.component.ComponentAliasWrapper

class TagRouteAlias: ComponentAliasWrapper {
    override fun getAliasName() = "123"
    override fun getSelector(): BaseInterceptor {
        return TagRouteSelector()
    }
}
