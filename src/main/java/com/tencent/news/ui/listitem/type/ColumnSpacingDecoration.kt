/*
 * Insets the strip's items: the first item gets no left gap, every other item gets gap on the
 * left, and the last item gets a double gap on the right. With gap 8 and three items the insets
 * are (0,8), (8,8), (8,16).
 */
package com.tencent.news.ui.listitem.type

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.tencent.news.extension.getDimenPixels
import com.tencent.news.res.ResourceIds

internal class ColumnSpacingDecoration : RecyclerView.ItemDecoration() {
    private val gap by lazy { getDimenPixels(ResourceIds.itemGap) }
    private fun isLastItem(position: Int, parent: RecyclerView): Boolean {
        val itemCount = parent.adapter?.itemCount ?: 0
        return position == itemCount - 1
    }
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        outRect.left = if (position == 0) {
            0
        } else {
            gap
        }
        // The adapter count is read on each call, so the double gap follows the list as it
        // changes.
        outRect.right = if (isLastItem(position, parent)) {
            gap * 2
        } else {
            gap
        }
    }
}
