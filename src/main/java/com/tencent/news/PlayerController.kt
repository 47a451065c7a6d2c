/*
 * Lets callers tell a player about visibility changes and dismiss it.
 */
package com.tencent.news

import com.tencent.news.qnrouter.annotation.Api

@Api
interface PlayerController {
    fun onVisibilityChanged(visible: Boolean)

    fun dismiss()
}
