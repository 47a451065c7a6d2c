package com.tencent.news.ui.view

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.tencent.news.res.ResourceIds
import com.tencent.news.utils.view.DimenUtils

/**
 * Gives only the item at adapter position 0 a top gap of listTopSpace, and every item a bottom gap
 * of listItemBottomSpace, with no side insets.
 */
class TopSpaceItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // getChildAdapterPosition returns NO_POSITION (-1) for a view without a valid position, so
        // such a view gets no top gap.
        outRect.top = if (parent.getChildAdapterPosition(view) == 0) DimenUtils.getDimenPixelSize(ResourceIds.listTopSpace) else 0
        outRect.left = 0
        outRect.right = 0
        outRect.bottom = DimenUtils.getDimenPixelSize(ResourceIds.listItemBottomSpace)
    }
}
