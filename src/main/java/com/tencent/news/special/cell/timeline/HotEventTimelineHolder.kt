package com.tencent.news.special.cell.timeline

import android.view.View
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.newslist.viewholder.BaseNewsViewHolder

class HotEventTimelineHolder(itemView: View): BaseNewsViewHolder(itemView) {
    override fun bindData(o: ListItemHolder?) {
        bindItem(o as HotEventTimelineItem?)
    }

    /**
     * Binds nothing; the row is shown as inflated.
     */
    fun bindItem(timelineItem: HotEventTimelineItem?) {
    }
}
