/*
 * Declares screen width and height lookups; ScreenSizeUtils fetches an implementation through
 * Services.
 */
package com.tencent.news.utils

import android.content.Context
import com.tencent.news.qnrouter.annotation.Api

@Api
interface ScreenSizeApi {
    fun getScreenWidth(context: Context): Int

    fun getScreenHeight(context: Context): Int
}
