/*
 * Supplies alias 525 for routing and creates a new Read24HoursAliasSelector interceptor on each
 * getSelector call.
 */
package com.tencent.news.hot.page

import com.tencent.news.qnrouter.component.BaseInterceptor
import com.tencent.news.qnrouter.component.ComponentAliasWrapper

class Read24HoursRouteAlias : ComponentAliasWrapper {

    override fun getAliasName(): String {
        return "525"
    }

    override fun getSelector(): BaseInterceptor {
        return Read24HoursAliasSelector()
    }
}
