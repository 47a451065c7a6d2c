/*
 * Computes per-cell offsets for a grid RecyclerView so that the horizontal spacing between cells
 * is shared evenly among the columns and the first row gets its own top padding. The span count
 * must be kept in step with the layout manager through setSpanCount.
 */
package com.tencent.news.interest.list.cell.interestselection

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class GridSpacingDecoration(
    private var spacing: Int = getHorizontalSpacing(),
    private var topPadding: Int = getTopPadding(),
    private var spanCount: Int = 1
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        val column = position % spanCount
        val row = position / spanCount

        // For example, with spacing 30 and spanCount 3, columns 0, 1 and 2 get left/right offsets
        // of 0/20, 10/10 and 20/0, so each gap between cells adds up to 30 and the outer edges get
        // none.
        outRect.left = column * spacing / spanCount
        outRect.right = spacing - (column + 1) * spacing / spanCount
        outRect.top = if (row == 0) topPadding else spacing
    }

    fun setSpanCount(spanCount: Int) {
        this.spanCount = spanCount
    }
}
