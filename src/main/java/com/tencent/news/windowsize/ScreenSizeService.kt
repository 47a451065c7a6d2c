/*
 * Implements ScreenSizeApi by forwarding width and height queries to this package's top-level
 * getScreenWidth and getScreenHeight, so their context unwrapping and fallbacks apply.
 */
package com.tencent.news.windowsize

import android.content.Context

import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.utils.ScreenSizeApi

@Service
class ScreenSizeService : ScreenSizeApi {
    override fun getScreenWidth(context: Context): Int {
        return com.tencent.news.windowsize.getScreenWidth(context)
    }

    override fun getScreenHeight(context: Context): Int {
        return com.tencent.news.windowsize.getScreenHeight(context)
    }
}
