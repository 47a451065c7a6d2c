/*
 * Runs a lambda as a throttled click listener whose interval, 300 by default, is applied only at
 * construction.
 */
package com.tencent.news.biz.oppofold.view.controller

import android.view.View
import com.tencent.news.utils.view.ClickThrottleUtils

class DebounceClickListener(@JvmField var delayMs: Int = 300, @JvmField var clickAction: (View?) -> Unit) : ClickThrottleUtils.ThrottledClickListener() {
    init {
        setInterval(delayMs)
    }

    override fun onThrottledClick(view: View?) {
        clickAction.invoke(view)
    }
}
