package com.tencent.news.qa.view.cell.extra.cell

import android.view.View
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.newslist.viewholder.BaseNewsViewHolder

class CommentHeaderViewHolder(view: View): BaseNewsViewHolder(view) {

    override fun bind(item: ListItemHolder) {
        // The cast throws if this holder is bound to anything other than a CommentHeaderItem.
        disableRecycling(item as CommentHeaderItem)
    }

    /**
     * The item argument is unused; the holder only stops RecyclerView from reusing it.
     */
    fun disableRecycling(item: CommentHeaderItem) {
        setIsRecyclable(false)
    }

}
