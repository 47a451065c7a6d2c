/*
 * Routed API that decides whether a given URL may be accessed.
 */
package com.tencent.news.live

import com.tencent.news.qnrouter.annotation.Api

@Api
interface AccessChecker {
    fun checkAccess(url: String): Boolean
}
