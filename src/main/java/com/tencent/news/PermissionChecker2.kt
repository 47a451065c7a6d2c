/*
 * Answers whether something is allowed, given a force flag and a source string.
 */
package com.tencent.news

import com.tencent.news.qnrouter.annotation.Api

@Api
interface PermissionChecker2 {
    fun isAllowed(force: Boolean, from: String): Boolean
}
