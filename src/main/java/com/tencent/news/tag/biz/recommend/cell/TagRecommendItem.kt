/*
 * Wraps a news Item as a list entry rendered with the tag recommendation cell layout.
 */
package com.tencent.news.tag.biz.recommend.cell

import com.tencent.news.framework.list.model.news.NewsListItem
import com.tencent.news.model.pojo.Item
import com.tencent.news.tag.module.TagLayoutIds

class TagRecommendItem(item: Item?) : NewsListItem(item) {
    override fun getViewType(): Int = TagLayoutIds.tag_recommend_cell
}
