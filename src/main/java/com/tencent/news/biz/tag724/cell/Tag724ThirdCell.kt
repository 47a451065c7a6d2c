/*
 * List cell model that wraps an optional Item and always reports the third-cell view type.
 */
package com.tencent.news.biz.tag724.cell

import com.tencent.news.biz_724.Cell724Ids
import com.tencent.news.framework.list.model.news.NewsListItem
import com.tencent.news.model.pojo.Item

internal class Tag724ThirdCell(item: Item?) : NewsListItem(item) {
    override fun getViewType(): Int = Cell724Ids.thirdCell
}
