/*
 * Gives every coin grid cell the same right and bottom gap, read from one dimension resource.
 */
package com.tencent.news.column.ui

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.tencent.news.res.ResourceIds
import com.tencent.news.utils.view.DimenUtils

/**
 * 金币栅格间的间距
 */
class GridSpaceDecoration() : RecyclerView.ItemDecoration() {

    /**
     * Left and top stay zero, so gaps fall only after and below each cell.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.right = DimenUtils.getDimen(ResourceIds.coinGridSpacing)
        outRect.bottom = DimenUtils.getDimen(ResourceIds.coinGridSpacing)
    }
}
