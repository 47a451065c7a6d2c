/*
 * Uses a single TagList724TextView as the whole 7*24 list cell and forwards both binding and list
 * write-back events to it. onBindContent casts the holder data to NewsListItem. bindItem then sets
 * the view's itemOperatorHandler from itemLogic and passes the item, dataKey and position to
 * setItem.
 */
package com.tencent.news.biz.tag724.cell

import android.view.View
import com.tencent.news.biz_724.Biz724IdRes
import com.tencent.news.framework.list.model.news.NewsListItem
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.list.framework.logic.ListWriteBackEvent
import com.tencent.news.newslist.viewholder.BaseNewsViewHolder
import com.tencent.news.ui.listitem.ListItemHost

/**
 * [TagList724CellViewHolder]使用 [TagList724TextView] 展示7*24资讯列表单元
 */
internal class TagList724CellViewHolder(view: View) : BaseNewsViewHolder<NewsListItem>(view) {

    private val tagList724CellView: Lazy<TagList724TextView> =
            lazy { view.findViewById<TagList724TextView>(Biz724IdRes.tagList724CellViewId) }

    override fun onReceiveWriteBackEvent(event: ListWriteBackEvent?) {
        super.onReceiveWriteBackEvent(event)
        // The base class handles the event first, then the same event is passed to the cell view.
        getTagList724CellView().onReceiveWriteBackEvent(event)
    }

    override fun onBindContent(data: ListItemHolder) {
        bindItem(data as NewsListItem)
    }

    /**
     * 主View  展示cell的view
     * @return
     */
    private fun getTagList724CellView(): TagList724TextView {
        return tagList724CellView.value
    }

    private fun bindItem(newsListItem: NewsListItem) {
        getTagList724CellView().apply {
            // The handler is assigned before setItem, so it is already set while setItem runs; the
            // safe cast gives null when itemLogic is not a ListItemHost.
            itemOperatorHandler = itemLogic as? ListItemHost
            setItem(newsListItem.item, dataKey, newsListItem.position)
        }
    }

}
