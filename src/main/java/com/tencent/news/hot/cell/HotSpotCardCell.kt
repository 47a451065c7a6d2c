/*
 * A list item bound to the hot-spot card layout. Its secondary behavior is a nested priority
 * behavior whose priority depends on whether the item's channel is supported, and whose color is
 * read from the context's skin.
 */
package com.tencent.news.hot.cell

import android.content.Context
import com.tencent.news.data.ItemClassifier
import com.tencent.news.framework.list.model.news.NewsListItem
import com.tencent.news.hot.HotLayoutIds
import com.tencent.news.list.framework.behavior.PriorityBehavior
import com.tencent.news.model.pojo.Item
import com.tencent.news.res.AttrRes2
import com.tencent.news.skin.SkinHelper

class HotSpotCardCell(item: Item?) : NewsListItem(item) {

    override fun getViewType(): Int {
        return HotLayoutIds.hotSpotCardCell
    }

    class ColumnItemBehavior(private val item: Item?) : PriorityBehavior() {

        override fun getPriority(): Int {
            // A supported item gets Int.MIN_VALUE and every other item gets Int.MAX_VALUE. This
            // puts the two cases at opposite ends of any ordering by priority.
            return if (ItemClassifier.isChannelSupported(item)) Int.MIN_VALUE else Int.MAX_VALUE
        }

        override fun getColor(context: Context): Int {
            return SkinHelper.getContextColor(context, AttrRes2.columnItemColor)
        }
    }

    init {
        secondaryBehavior = ColumnItemBehavior(item)
    }
}
