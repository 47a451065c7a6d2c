/*
 * Chooses the list holder for an item: items that ItemClassifier reports as shown in the hot spot
 * tab become ThingSubCell, and every other item becomes a ThingVideoHeaderItem.
 */
package com.tencent.news.tag.biz.thing.cell

import com.tencent.news.data.ItemClassifier
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.model.pojo.Item
import com.tencent.news.tag.biz.thing.view.cell.ThingSubCell

internal object EventHeaderWithTimelineItemMapper : (Item) -> ListItemHolder {
    override fun invoke(item: Item): ListItemHolder {
        return when {
            ItemClassifier.isShownInHotSpotTab(item) -> ThingSubCell(item)
            else -> ThingVideoHeaderItem(item)
        }
    }
}
