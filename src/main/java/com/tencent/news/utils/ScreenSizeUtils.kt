/*
 * Returns screen width and height from the ScreenSizeApi that Services returns. When Services
 * returns null, it falls back to ScreenUtils' usable size.
 */
package com.tencent.news.utils

import android.content.Context
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.utils.platform.ScreenUtils

/**
 * The Context reaches only the service; the ScreenUtils fallback does not use it.
 */
fun getScreenWidth(context: Context) = Services.get(ScreenSizeApi::class.java)
    ?.getScreenWidth(context) ?: ScreenUtils.getUsableWidth()

fun getScreenHeight(context: Context) = Services.get(ScreenSizeApi::class.java)
    ?.getScreenHeight(context) ?: ScreenUtils.getUsableHeight()

/**
 * The functions above under one name, for callers that name the class.
 */
object ScreenSizeUtils {

    @JvmStatic
    fun getScreenWidth(context: Context): Int = com.tencent.news.utils.getScreenWidth(context)

    @JvmStatic
    fun getScreenHeight(context: Context): Int = com.tencent.news.utils.getScreenHeight(context)
}
