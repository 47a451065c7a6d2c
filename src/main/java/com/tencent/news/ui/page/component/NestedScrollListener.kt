/*
 * Listener for nested scroll state changes and scroll offsets.
 */
package com.tencent.news.ui.page.component

import android.view.ViewGroup

/**
 * 监听滚动状态
 */
interface NestedScrollListener {
    fun onScrollStateChanged(view: ViewGroup, scrollState: Int)
    fun onScrolled(view: ViewGroup, scrollY: IntArray)
}
