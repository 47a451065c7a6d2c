/*
 * Declares an @Api contract for popup show, pause and close events and a showing check.
 */
package com.tencent.news.usergrowth.api.interfaces.push

import android.content.Context
import com.tencent.news.qnrouter.annotation.Api

@Api
interface PushPopupListener {
    fun onShow(context: Context)
    fun onPause()
    fun onClose()
    fun isShowing(): Boolean
}
