/*
 * Contract for reading a scroll offset from a View as an Int.
 */
package com.tencent.news.autoreport

import android.view.View

interface ScrollReader {
    /**
     * 基于 view 的滚动偏移读取逻辑
     */
    fun readScroll(view: View): Int
}
