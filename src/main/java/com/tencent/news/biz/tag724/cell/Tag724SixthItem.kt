/*
 * List item model that maps an item to the sixthItem cell type without overriding its behaviors.
 */
package com.tencent.news.biz.tag724.cell

import com.tencent.news.biz_724.Cell724Ids
import com.tencent.news.framework.list.model.news.NewsListItem
import com.tencent.news.model.pojo.Item

class Tag724SixthItem(item: Item?) : NewsListItem(item) {
    override fun getViewType(): Int = Cell724Ids.sixthItem
}
