/*
 * Holder for comment-header items: binding shows no content and only marks the holder as not
 * recyclable.
 */
package com.tencent.news.qa.view.cell.extra.cell

import com.tencent.news.framework.list.model.news.NewsListItem
import android.view.View
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.newslist.viewholder.BaseNewsViewHolder

class CommentHeaderViewHolder(view: View): BaseNewsViewHolder<NewsListItem>(view) {

    override fun onBindContent(item: ListItemHolder) {
        // The cast throws ClassCastException if any other item type is bound here.
        disableRecycling(item as CommentHeaderItem)
    }

    fun disableRecycling(item: CommentHeaderItem) {
        setIsRecyclable(false)
    }

}
