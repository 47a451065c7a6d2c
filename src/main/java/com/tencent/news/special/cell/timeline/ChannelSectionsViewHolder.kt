/*
 * Binds a timeline entry to a sections view found under the enlarged click area id; the list
 * framework calls onBindContent, which forwards to setSectionData.
 */
package com.tencent.news.special.cell.timeline

import com.tencent.news.framework.list.model.news.NewsListItem
import android.view.View
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.newslist.viewholder.BaseNewsViewHolder
import com.tencent.news.res.ResIds

class ChannelSectionsViewHolder(view: View) : BaseNewsViewHolder<NewsListItem>(view) {
    @JvmField
    var sectionsView: ChannelSectionsView? = null
    init {
        sectionsView = view.findViewById(ResIds.enlarged_click_area)
    }

    /**
     * The holder must be an EventTimelineItem or null; any other type fails the cast.
     */
    override fun onBindContent(data: ListItemHolder?) {
        setSectionData(data as EventTimelineItem?)
    }

    fun setSectionData(timeline: EventTimelineItem?) {
        sectionsView?.setData(timeline)
    }
}
