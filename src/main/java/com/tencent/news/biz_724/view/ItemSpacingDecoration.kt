/*
 * Gives tags in a three-column TagAdapter grid horizontal offsets that split each gap evenly
 * across the columns, and a top gap to every row except the list's first. Columns and rows are
 * counted from the item after the title recorded in TagItemData.titlePosition.
 */
package com.tencent.news.biz_724.view

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.tencent.news.extension.getDimenPixels
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.res.ResourceIds

/**
 * 标签列表的间距
 */
class ItemSpacingDecoration : RecyclerView.ItemDecoration() {

    /** 列数 */
    private val columns = 3

    /** 间距 */
    private val spacing = getDimenPixels(ResourceIds.tagGridSpacing)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val adapter = parent.adapter
        // Other adapters get no offsets.
        if (adapter !is TagAdapter) {
            return
        }

        val position = parent.getChildAdapterPosition(view)
        var indexInGroup = position
        val item = adapter.getItem(position) as ListItemHolder

        // Items that follow a title are never treated as the first row, so they always get a top
        // gap.
        var isFirstRow: Boolean
        if (item is TagItemData) {
            val titlePosition = item.titlePosition
            if (titlePosition > -1) {
                // 标题后面的列表元素
                indexInGroup -= titlePosition + 1
            }
            // Example with spacing 30: columns 0, 1 and 2 get left 0, 10, 20 and right 20, 10, 0,
            // so each gap between neighbours totals 30.
            val column = indexInGroup % columns
            // 初始化 item 的间距
            outRect.left = column * spacing / columns
            outRect.right = spacing - ((column + 1) * spacing / columns)

            //判断是否是第一行
            isFirstRow = (indexInGroup == position && position / columns == 0)
        } else {
            // 不是 TagItemData 类型
            // 判断是否是第一行
            isFirstRow = position / columns == 0
            outRect.left = 0
        }

        /**
         * 如果位置列表项在第一行，则不添加上边距。 else 除第一行外，每一项的上边距都为 spacing
         */
        if (!isFirstRow) {
            outRect.top = spacing
        }
    }
}
