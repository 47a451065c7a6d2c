package com.tencent.news.qa.feed.view

import android.content.Context
import com.tencent.news.model.pojo.Item
import com.tencent.news.qa.feed.FeedResIdsB
import com.tencent.news.ui.listitem.behavior.TextBindingBehavior
import com.tencent.news.ui.listitem.type.PicThreeListItem

/**
 * Cell for picShowType 598 rows, chosen by the provider through view type resId1.
 */
class QaFeedOneCell(context: Context) : PicThreeListItem(context) {

    override val layoutId: Int
        get() = FeedResIdsB.resId1

    override fun createItemBehavior(): TextBindingBehavior {
        return createBehavior()
    }

    override fun updateAbstract(item: Item) {
        // The abstract slot shows the item title trimmed, with a "全文" ellipsis when supported.
        QaFeedTitleBinder.bindTitle(item, abstractText)
    }

    fun createBehavior(): QaFeedTitleBehavior {
        return QaFeedTitleBehavior()
    }
}
