/*
 * Lays out items in a linear list and overrides smooth scrolling with a CenterSmoothScroller, so
 * scrolling to a position ends with that item's center at the list's center.
 */
package com.tencent.news.module.webdetails.contenttab.adapter

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

class CenterLayoutManager(context: Context?) : LinearLayoutManager(context) {
    override fun smoothScrollToPosition(recyclerView: androidx.recyclerview.widget.RecyclerView, state: androidx.recyclerview.widget.RecyclerView.State?, position: Int) {
        val linearSmoothScroller = CenterSmoothScroller(recyclerView.context)
        linearSmoothScroller.setTargetPosition(position);
        startSmoothScroll(linearSmoothScroller);
    }
}
