/*
 * Specialises the shared sub-item view holder only by giving it the event sub-item layout id.
 */
package com.tencent.news.event.eventflow

import android.content.Context
import com.tencent.news.news.list.NewsListResourceIds

class EventSubItemViewHolder(context: Context) : AbsEventSubItemViewHolder(context) {
    override fun getLayoutId(): Int = NewsListResourceIds.eventSubItemLayout
}
