/*
 * Base for alias routes. It pairs an alias name with a UserPageSelector that falls back to the
 * given path.
 */
package com.tencent.news.user.page

import com.tencent.news.qnrouter.component.BaseInterceptor
import com.tencent.news.qnrouter.component.ComponentAliasWrapper

open class UserRouteBase(
    private val aliasName: String,
    private val path: String
) : ComponentAliasWrapper {
    override fun getAliasName(): String = aliasName

    override fun getSelector(): BaseInterceptor = UserPageSelector(path)
}
