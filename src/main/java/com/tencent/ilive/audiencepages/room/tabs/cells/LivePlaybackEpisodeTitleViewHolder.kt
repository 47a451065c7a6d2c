/*
 * Shows an episode header: bindItem writes the Item's title and its timestamp as a year-month-day
 * date into two lazily found text views, and when the item or its Item is null both views stay
 * unchanged.
 */
package com.tencent.ilive.audiencepages.room.tabs.cells

import com.tencent.news.framework.list.model.news.NewsListItem
import android.view.View
import android.widget.TextView
import com.tencent.ilive.audience.AudienceResourceIds
import com.tencent.news.extension.toLongOrZero
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.newslist.viewholder.BaseNewsViewHolder
import java.text.SimpleDateFormat
import java.util.Locale

class LivePlaybackEpisodeTitleViewHolder(itemView: View) : BaseNewsViewHolder<NewsListItem>(itemView) {

    /**
     * Single-letter M and d fields are not zero-padded, so March 5 renders as 3月5日.
     */
    private val dateFormat = SimpleDateFormat("yyyy年M月d日", Locale.CHINA)

    private val liveTitle by lazy { itemView.findViewById<TextView>(AudienceResourceIds.LIVE_TITLE) }
    private val liveStartTime by lazy { itemView.findViewById<TextView>(AudienceResourceIds.LIVE_START_TIME) }


    override fun onBindContent(data: ListItemHolder) {
        bindItem(data as LivePlaybackEpisodeTitleItem?)
    }

    /**
     * 直播回放-直播剧集-标题
     * 1. 回放标题文案
     * 2. 回放日期文案
     */
    fun bindItem(item: LivePlaybackEpisodeTitleItem?) {
        item?.item?.let {
            liveTitle.text = it.title
            // DateFormat reads the Long as epoch milliseconds and renders it in the device's
            // default time zone.
            liveStartTime.text = dateFormat.format(it.timestamp.toLongOrZero())
        }
    }

    override fun allowClick(): Boolean = false
}
