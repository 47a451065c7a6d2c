/*
 * Gives each child a bottom gap of spacing and no top gap, then sets the first child's top to
 * firstItemTopOffset and the last child's bottom to lastItemBottomOffset.
 */
package com.tencent.news.ui.view.recyclerview

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SpacingItemDecoration(
    private var spacing: Int,
    private var firstItemTopOffset: Int,
    private var lastItemBottomOffset: Int
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val position = parent.getChildAdapterPosition(view)
        val itemCount = parent.adapter?.itemCount ?: 0
        outRect.top = 0
        outRect.bottom = spacing
        if (position == 0) {
            outRect.top = firstItemTopOffset
        }
        // For example, with itemCount 3, position 2 gets lastItemBottomOffset; with a single item,
        // position 0 takes both end offsets.
        if (position == itemCount - 1) {
            outRect.bottom = lastItemBottomOffset
        }
    }
}
