/*
 * List cell for view type resId4, which QaFeedItemProvider builds for picShowType 597. It extends
 * ImageItemHolder, uses layout resId4, binds titles through QaFeedTitleBehavior and fills the
 * abstract view through QaFeedTitleBinder.
 */
package com.tencent.news.qa.feed.view

import android.content.Context
import com.tencent.news.model.pojo.Item
import com.tencent.news.qa.feed.FeedResIdsB
import com.tencent.news.ui.listitem.behavior.TextBindingBehavior
import com.tencent.news.ui.listitem.type.ImageItemHolder

class QaFeedThreeCell(context: Context) : ImageItemHolder(context) {

    override fun getLayoutId(): Int = FeedResIdsB.resId4

    override fun createItemBehavior(): TextBindingBehavior<Item> {
        // The cast lets the inherited signature hand back the question title behavior.
        return createBehavior2() as TextBindingBehavior<Item>
    }

    override fun updateAbstract(item: Item) {
        QaFeedTitleBinder.bindTitle(item, abstractText)
    }

    fun createBehavior2(): QaFeedTitleBehavior {
        return QaFeedTitleBehavior()
    }
}
