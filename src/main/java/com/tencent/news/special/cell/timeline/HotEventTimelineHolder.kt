/*
 * A view holder for news list items whose content binding casts the holder to HotEventTimelineItem
 * and hands it to bindItem.
 */
package com.tencent.news.special.cell.timeline

import com.tencent.news.framework.list.model.news.NewsListItem
import android.view.View
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.newslist.viewholder.BaseNewsViewHolder

class HotEventTimelineHolder(itemView: View): BaseNewsViewHolder<NewsListItem>(itemView) {
    override fun onBindContent(o: ListItemHolder?) {
        // This cast expects the bound holder to be a HotEventTimelineItem or null, and throws on
        // any other type.
        bindItem(o as HotEventTimelineItem?)
    }

    fun bindItem(timelineItem: HotEventTimelineItem?) {
    }
}
