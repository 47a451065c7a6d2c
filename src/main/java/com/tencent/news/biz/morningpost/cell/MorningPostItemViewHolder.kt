/*
 * Binds a morning-post list cell by giving its root view a click listener that only reports the
 * click to EventCollector, calling the before-click hook and then the click hook.
 */
package com.tencent.news.biz.morningpost.cell

import android.view.View
import com.tencent.news.framework.list.model.news.NewsListItem
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.newslist.viewholder.BaseNewsViewHolder
import com.tencent.qqlive.module.videoreport.collect.EventCollector

class MorningPostItemViewHolder(view: View) : BaseNewsViewHolder<NewsListItem>(view) {


    override fun onBindContent(holder: ListItemHolder?) {
        // The cast requires the bound holder to be a NewsListItem; a null holder or any other type
        // throws here.
        setupClickListener(holder as NewsListItem)
    }

    open fun setupClickListener(item: NewsListItem) {
        // Every bind replaces the previous listener, because a view keeps only one click listener.
        itemView.setOnClickListener {
            EventCollector.getInstance().onViewClickedBefore(it)
            EventCollector.getInstance().onViewClicked(it)
        }
    }
}
