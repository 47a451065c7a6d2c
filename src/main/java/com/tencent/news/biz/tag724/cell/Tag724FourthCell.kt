/*
 * List cell model whose view type depends on the item: timeline items get the separate fourth-cell
 * timeline type, and the rest get the plain fourth-cell type.
 */
package com.tencent.news.biz.tag724.cell

import com.tencent.news.biz_724.Cell724Ids
import com.tencent.news.framework.list.model.news.NewsListItem
import com.tencent.news.model.pojo.Item

// 时间线条目使用单独的样式
internal class Tag724FourthCell(item: Item?) : NewsListItem(item) {
    override fun getViewType(): Int =
        if (item.isTimeLineItem()) Cell724Ids.fourthCellTimeLine else Cell724Ids.fourthCell
}
