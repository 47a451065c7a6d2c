/*
 * Single-method factory API that builds a hot list lifecycle for a parent view group, possibly
 * null.
 */
package com.tencent.news.hot.service

import android.view.ViewGroup
import com.tencent.news.qnrouter.annotation.Api

@Api
fun interface HotListLifecycleFactory {
    fun createListLifecycle(parent: ViewGroup): HotListLifecycle?
}
