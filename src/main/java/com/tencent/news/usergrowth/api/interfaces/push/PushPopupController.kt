/*
 * Declares an @Api contract to show a push popup with a callback, and to read, set or record push
 * counts.
 */
package com.tencent.news.usergrowth.api.interfaces.push

import android.content.Context
import com.tencent.news.qnrouter.annotation.Api

@Api
interface PushPopupController {
    fun showWithCallback(context: Context, callback: () -> Unit)
    fun getPushCount(): Int
    fun setPushCount(count: Int)
    fun recordPush(tag: String)
}
