/*
 * List entry that only maps an item to the verifier card layout as its view type.
 */
package com.tencent.news.tag.cell

import com.tencent.news.framework.list.model.news.NewsListItem
import com.tencent.news.model.pojo.Item
import com.tencent.news.tag.module.TagLayouts

class ThingVerifierCardItem(item: Item?): NewsListItem(item) {
    override fun getViewType(): Int {
        return TagLayouts.thingVerifierCard
    }
}
