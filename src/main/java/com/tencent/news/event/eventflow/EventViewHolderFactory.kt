/*
 * Chooses the view holder for each flow item that EventFlowLayout displays.
 */
package com.tencent.news.event.eventflow

import android.content.Context
import com.tencent.news.tnflowlayout.FlowItem
import com.tencent.news.tnflowlayout.ViewHolder
import com.tencent.news.tnflowlayout.ViewHolderCreator

class EventViewHolderFactory : ViewHolderCreator {
    override fun create(context: Context, item: FlowItem): ViewHolder? {
        // The type is the entry's theme mode: 0 gets a sub-item holder, 1 gets a title holder, and
        // any other value gets no holder.
        return when (item.type) {
            0 -> EventSubItemViewHolder(context)
            1 -> EventTitleViewHolder(context)
            else -> null
        }
    }
}
