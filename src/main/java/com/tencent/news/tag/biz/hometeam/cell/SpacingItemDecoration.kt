package com.tencent.news.tag.biz.hometeam.cell

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * RecyclerView 间距装饰器
 * 设置 item 之间的间距
 */
class SpacingItemDecoration(@JvmField var spacing: Int, @JvmField var topSpacing: Int, @JvmField var spanCount: Int) : RecyclerView.ItemDecoration() {
    /**
     * Each item in a row gets spacing*(spanCount-1)/spanCount in total, so gaps stay even;
     * spanCount must be above zero.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val column = position % spanCount
        val row = position / spanCount

        // 精确计算左右边距
        outRect.left = column * spacing / spanCount
        // With spacing 30 and spanCount 3, columns get left/right 0/20, 10/10, 20/0.
        outRect.right = spacing - (column + 1) * spacing / spanCount
        // 第一行使用顶部间距，其余行使用普通间距
        outRect.top = if (row == 0) topSpacing else spacing
    }
}
