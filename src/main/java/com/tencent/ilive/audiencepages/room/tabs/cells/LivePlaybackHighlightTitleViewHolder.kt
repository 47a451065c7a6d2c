/*
 * Shows a highlight-section header whose text comes from the Item's extra data; the cast in
 * onBindContent means only a LivePlaybackHighlightTitleItem or null may be bound here.
 */
package com.tencent.ilive.audiencepages.room.tabs.cells

import com.tencent.news.framework.list.model.news.NewsListItem
import android.view.View
import android.widget.TextView
import com.tencent.ilive.audience.AudienceResourceIds
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.newslist.viewholder.BaseNewsViewHolder

class LivePlaybackHighlightTitleViewHolder(itemView: View) : BaseNewsViewHolder<NewsListItem>(itemView) {

    private val liveTitle by lazy { itemView.findViewById<TextView>(AudienceResourceIds.HIGHLIGHT_TITLE) }

    override fun onBindContent(data: ListItemHolder) {
        bindItem(data as LivePlaybackHighlightTitleItem?)
    }

    /**
     * 直播回放-精彩时段-标题
     * 1. 标题文案
     */
    fun bindItem(item: LivePlaybackHighlightTitleItem?) {
        item?.item?.let {
            // If the key is absent or holds a non-String, the as? cast yields null and the fixed
            // default label is shown instead.
            liveTitle.text = it.getExtraData("key_playback_highlight_title") as? String ?: "精彩片段"
        }
    }

    override fun allowClick(): Boolean = false
}
