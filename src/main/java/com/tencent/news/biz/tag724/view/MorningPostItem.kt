/*
 * List model for a morning post entry; it differs from NewsListItem only by reporting
 * morningPostType as its view type.
 */
package com.tencent.news.biz.tag724.view

import com.tencent.news.biz_724.Cell724Ids
import com.tencent.news.framework.list.model.news.NewsListItem
import com.tencent.news.model.pojo.Item

class MorningPostItem(item: Item?) : NewsListItem(item) {
    override fun getViewType() = Cell724Ids.morningPostType
}
