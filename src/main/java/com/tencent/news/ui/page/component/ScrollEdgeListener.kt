/*
 * Callbacks for scroll state changes and for reaching the top or bottom edge.
 */
package com.tencent.news.ui.page.component

import android.view.ViewGroup

interface ScrollEdgeListener {
    fun onScrollStateChanged(recyclerView: ViewGroup, newState: Int)
    fun onReachTop()
    fun onReachBottom()
}
