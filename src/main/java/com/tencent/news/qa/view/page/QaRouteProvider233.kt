/*
 * Pairs alias 233 with a new QaListComponentSelector, so both aliases share the same route choice.
 */
package com.tencent.news.qa.view.page

import com.tencent.news.qnrouter.component.BaseInterceptor
import com.tencent.news.qnrouter.component.ComponentAliasWrapper

class QaRouteProvider233 : ComponentAliasWrapper {
    override fun getSelector(): BaseInterceptor {
        return QaListComponentSelector()
    }

    override fun getAliasName(): String {
        return "233"
    }
}
