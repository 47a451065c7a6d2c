/*
 * Describes an optional header that hangs over a page. The defaults report no view, zero height
 * and zero offset.
 */
package com.tencent.news.page.framework

import android.view.View

interface HangingHeaderHost {
    val hangingView: View?
        get() = null
    val hangingHeight: Int
        get() = 0
    val headerOffset: Int
        get() = 0

    fun hangWithoutTopNavBar(): Boolean = false
}
