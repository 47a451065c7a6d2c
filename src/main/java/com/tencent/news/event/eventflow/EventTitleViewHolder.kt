/*
 * View holder for type 1 entries that inflates the event title layout; all binding comes from the
 * base class.
 */
package com.tencent.news.event.eventflow

import android.content.Context
import com.tencent.news.news.list.NewsListResourceIds

class EventTitleViewHolder(context: Context) : AbsEventSubItemViewHolder(context) {
    override fun getLayoutId(): Int {
        return NewsListResourceIds.eventTitleItemLayout
    }
}
