/*
 * Binds a news list item to a MorningPostTextView found by ID in the item view, and passes
 * write-back events on to that view. The view is looked up lazily on first use and then reused for
 * every later bind and event.
 */
package com.tencent.news.biz.morningpost.cell

import android.view.View
import com.tencent.news.biz_724.Biz724IdRes
import com.tencent.news.framework.list.model.news.NewsListItem
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.list.framework.logic.ListWriteBackEvent
import com.tencent.news.newslist.viewholder.BaseNewsViewHolder
import com.tencent.news.ui.listitem.ListItemHost

/**
 * 早晚报 Cell 的 ViewHolder
 */
internal class MorningPostCellViewHolder(itemView: View): BaseNewsViewHolder<NewsListItem>(
    itemView
) {
    /** 懒加载的标签列表控件 */
    val tagList724CellView by lazy { itemView.findViewById<MorningPostTextView>(Biz724IdRes.tagListId) }

    override fun onReceiveWriteBackEvent(writeBackEvent: ListWriteBackEvent?) {
        super.onReceiveWriteBackEvent(writeBackEvent)
        // This runs after super, so the base holder handles the event before the cell view does.
        tagList724CellView.onReceiveWriteBackEvent(writeBackEvent)
    }

    override fun onBindContent(item: ListItemHolder) {
        // The hard cast throws a ClassCastException if the holder is bound to anything other than
        // a NewsListItem.
        bindItem(item as NewsListItem)
    }

    fun bindItem(item: NewsListItem) {
        tagList724CellView.apply {
            // Because of the safe cast, the handler is set to null when itemLogic is not a
            // ListItemHost.
            itemOperatorHandler = itemLogic as? ListItemHost
            setItem(item, dataKey, item.position)
        }
    }
}
