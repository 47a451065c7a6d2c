/*
 * Gives each RecyclerView item a bottom gap: lastItemSpacing under the final adapter position and
 * spacing under the rest. The fields are mutable and are read again on every layout pass.
 */
package com.tencent.news.module.webdetails.contenttab.view

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SpacingItemDecoration(
    @JvmField var spacing: Int,
    @JvmField var lastItemSpacing: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)

        val itemPosition = parent.getChildAdapterPosition(view)
        val itemCount = parent.adapter?.itemCount ?: 0

        outRect.apply {
            // Example: with 5 items, only position 4 gets lastItemSpacing and positions 0 to 3 get
            // spacing.
            if (itemPosition == itemCount - 1) { // Check if this is the last item
                bottom = lastItemSpacing
            } else {
                bottom = spacing
            }
        }
    }
}
