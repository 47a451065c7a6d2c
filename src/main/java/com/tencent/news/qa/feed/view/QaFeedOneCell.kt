/*
 * List cell for view type resId1, which QaFeedItemProvider builds for picShowType 598. It uses
 * layout resId1, binds titles through QaFeedTitleBehavior and fills the abstract view through
 * QaFeedTitleBinder.
 */
package com.tencent.news.qa.feed.view

import android.content.Context
import com.tencent.news.model.pojo.Item
import com.tencent.news.qa.feed.FeedResIdsB
import com.tencent.news.ui.listitem.behavior.TextBindingBehavior
import com.tencent.news.ui.listitem.type.PicThreeListItem

class QaFeedOneCell(context: Context) : PicThreeListItem(context) {

    override fun getLayoutId(): Int = FeedResIdsB.resId1

    override fun createItemBehavior(): TextBindingBehavior<Item> {
        // The cast lets the inherited signature hand back the question title behavior.
        return createBehavior() as TextBindingBehavior<Item>
    }

    override fun updateAbstract(item: Item) {
        QaFeedTitleBinder.bindTitle(item, abstractText)
    }

    fun createBehavior(): QaFeedTitleBehavior {
        return QaFeedTitleBehavior()
    }
}
