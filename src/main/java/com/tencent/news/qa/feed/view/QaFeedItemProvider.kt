/*
 * Turns feed items into question-and-answer list models and builds their views. resolveItem picks
 * a model class from the item's picShowType. That model's view type later comes back to
 * createViewHolder, which builds the matching cell and wraps its view in a touch layout.
 */
package com.tencent.news.qa.feed.view

import android.content.Context
import android.view.ViewGroup
import com.tencent.news.framework.list.NewsListItemFactory
import com.tencent.news.framework.list.view.NewsItemViewHolder2
import com.tencent.news.list.framework.BaseViewHolder
import com.tencent.news.list.framework.ListItemFactory
import com.tencent.news.list.framework.ListItemHelper2
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.list.framework.RegListItemRegister
import com.tencent.news.model.pojo.Item
import com.tencent.news.qa.feed.FeedResIdsB
import com.tencent.news.ui.listitem.type.AbsListViewItem

@RegListItemRegister(priority = 3600)
class QaFeedItemProvider : ListItemFactory {
    override fun resolveItem(inputValue: Any?): ListItemHolder? {
        // Any input that is not an Item, including null, gives null.
        val item = inputValue as? Item ?: return null
        // Example: picShowType 598 gives QaFeedTypeAModel. Its view type resId1 then makes
        // createViewHolder build QaFeedOneCell. Any value other than 598, 595 or 597 gives null.
        return when (item.picShowType) {
            598 -> QaFeedTypeAModel(item)
            595 -> QaFeedTypeBModel(item)
            597 -> QaFeedTypeCModel(item)
            else -> null
        }
    }

    override fun isSupported(item: Any?): Boolean? = ListItemHelper2.canHandleItem(this, item)

    override fun createViewHolder(context: Context, parent: ViewGroup?, viewType: Int): BaseViewHolder<*>? {
        val itemCell: AbsListViewItem = when (viewType) {
            FeedResIdsB.resId2 -> QaFeedTwoCell(context)
            FeedResIdsB.resId4 -> QaFeedThreeCell(context)
            FeedResIdsB.resId1 -> QaFeedOneCell(context)
            else -> return null
        }
        val touchWrapperView = NewsListItemFactory.wrapWithTouchLayout(context, itemCell.itemView)

        /**进行View关联数据*/
        itemCell.itemView.tag = itemCell
        // Both the inner view and the touch wrapper carry the cell as tag, so code holding either
        // view can get the cell back.
        touchWrapperView.tag = itemCell

        return NewsItemViewHolder2(touchWrapperView)
    }
}
