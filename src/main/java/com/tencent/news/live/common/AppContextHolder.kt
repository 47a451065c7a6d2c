/*
 * Reads the global application Context once, when the object is first accessed, and returns that
 * value afterwards.
 */
package com.tencent.news.live.common

import android.content.Context
import com.tencent.news.utils.AppUtil

object AppContextHolder {
    private val appContextValue: Context = AppUtil.getGlobalApplication()

    @JvmStatic
    val appContext: Context get() = appContextValue
}
