/*
 * Pairs alias 232 with a new QaListComponentSelector, which chooses the QA list route for that
 * alias.
 */
package com.tencent.news.qa.view.page

import com.tencent.news.qnrouter.component.BaseInterceptor
import com.tencent.news.qnrouter.component.ComponentAliasWrapper

class QaRouteProvider232 : ComponentAliasWrapper {
    override fun getSelector(): BaseInterceptor {
        return QaListComponentSelector()
    }

    override fun getAliasName(): String {
        return "232"
    }
}
