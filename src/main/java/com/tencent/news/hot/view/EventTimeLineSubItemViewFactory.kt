/*
 * Maps flow-layout items to view holders for the event timeline's sub-items, choosing the holder
 * by item type.
 */
package com.tencent.news.hot.view

import android.content.Context
import com.tencent.news.tnflowlayout.FlowItem
import com.tencent.news.tnflowlayout.ViewHolder
import com.tencent.news.tnflowlayout.ViewHolderCreator

class EventTimeLineSubItemViewFactory : ViewHolderCreator {
    override fun create(context: Context, item: FlowItem): ViewHolder? {
        var ret: ViewHolder? = null
        // Only type 0 gets a holder; any other type makes create return null.
        when (item.type) {
            0 -> ret = EventTimeLineSubItemViewHolder(context)
        }
        return ret
    }
}
