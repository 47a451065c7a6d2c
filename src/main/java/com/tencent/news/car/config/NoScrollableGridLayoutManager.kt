/*
 * A grid layout manager that reports no scrolling on either axis, so a RecyclerView using it
 * ignores drag scrolling.
 */
package com.tencent.news.car.config

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager

class NoScrollableGridLayoutManager(context: Context, spanCount: Int) : GridLayoutManager(context, spanCount) {
    override fun canScrollVertically(): Boolean {
        return false
    }

    override fun canScrollHorizontally(): Boolean {
        return false
    }
}
