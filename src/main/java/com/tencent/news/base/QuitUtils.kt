package com.tencent.news.base

import android.app.Activity
import android.content.Context

/**
 * Prefers the host's own quitActivity; a plain Activity is finished; any other Context does
 * nothing.
 */
fun quitActivity2(context: Context) {
    if (context is QuitCapable) {
        context.quitActivity()
    } else if (context is Activity) {
        context.finish()
    }
}

/**
 * The function above under the name its callers give the class.
 */
object QuitUtils {

    @JvmStatic
    fun quitActivity2(context: Context) = com.tencent.news.base.quitActivity2(context)
}
