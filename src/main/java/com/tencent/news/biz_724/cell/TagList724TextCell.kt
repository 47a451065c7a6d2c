/*
 * Cell model that Cell724Register builds for show-type 434 items that have an image. It reports
 * the timeline layout id when isTimeLineItem holds for its item, otherwise the plain text layout
 * id.
 */
package com.tencent.news.biz_724.cell

import com.tencent.news.biz.tag724.cell.isTimeLineItem
import com.tencent.news.biz_724.Cell724Ids
import com.tencent.news.framework.list.model.news.NewsListItem
import com.tencent.news.model.pojo.Item

class TagList724TextCell(item: Item?) : NewsListItem(item) {
        override fun getViewType(): Int {
            return if (item.isTimeLineItem()) {
                Cell724Ids.TAG_LIST_TIMELINE
            } else {
                Cell724Ids.TAG_LIST_TEXT
            }
        }
}
