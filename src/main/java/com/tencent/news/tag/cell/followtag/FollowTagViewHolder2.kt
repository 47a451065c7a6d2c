/*
 * Binds a follow-tag cell by writing the bound item's title into one text view and passing row
 * clicks to the event collector.
 */
package com.tencent.news.tag.cell.followtag

import com.tencent.news.framework.list.model.news.NewsListItem
import android.view.View
import android.widget.TextView
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.newslist.viewholder.BaseNewsViewHolder
import com.tencent.news.tag.module.TagViewIds
import com.tencent.qqlive.module.videoreport.collect.EventCollector

class FollowTagViewHolder2(itemView: View) : BaseNewsViewHolder<NewsListItem>(itemView) {
    private lateinit var titleView: TextView
    init {
        // The click only notifies the collector, before and after; no navigation happens here.
        itemView.setOnClickListener {
            EventCollector.getInstance().onViewClickedBefore(it)
            EventCollector.getInstance().onViewClicked(it)
        }
        titleView = itemView.findViewById(TagViewIds.follow_tag_title)
    }

    override fun onBindContent(listItemHolder: ListItemHolder?) {
        // The cast expects a FollowTagItem; a null holder gives an empty title.
        showTitle(listItemHolder as FollowTagItem?)
    }

    private fun showTitle(item: FollowTagItem?) {
        titleView.text = "${item?.item?.title ?: ""}"
    }
}
