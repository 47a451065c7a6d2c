package com.tencent.news.longvideo.list

import android.view.View
import com.tencent.news.framework.list.model.news.NewsListItem
import com.tencent.news.list.framework.ListItemHolder

/**
 * The list-style long video cell (pic show type "long video list"): the action cell's cover, title, subtitle, collect
 * and dislike, bound from whichever news model carries the long video item.
 */
open class LongVideoListViewHolder(itemView: View) : LongVideoActionViewHolder(itemView) {

    override fun onBindContent(itemHolder: ListItemHolder) {
        val model = itemHolder as? NewsListItem ?: return
        val item = model.item ?: return
        currentItem = item
        val channel = model.channel
        presenter.bind(item, channel)
        setSubTitle(item)
        bindExtras(item)
        setupDislike(itemView, dislikeIcon, item, channel)
        bindTimeline()
    }
}
