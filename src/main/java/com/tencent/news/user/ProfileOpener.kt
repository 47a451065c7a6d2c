/*
 * Router API that takes only a nickname; ProfileOpenerImpl is its registered implementation.
 */
package com.tencent.news.user

import com.tencent.news.qnrouter.annotation.Api

@Api
interface ProfileOpener {
    fun openProfile(nick: String)
}
