/*
 * Picks the view holder for a flow item from its type code.
 */
package com.tencent.news.channel.view

import android.content.Context
import com.tencent.news.tnflowlayout.FlowItem
import com.tencent.news.tnflowlayout.ViewHolder
import com.tencent.news.tnflowlayout.ViewHolderCreator

class ChannelItemViewFactory : ViewHolderCreator {
    override fun create(context: Context, flowItem: FlowItem): ViewHolder? {
        // Type 0 yields a plain item view and type 1 a nav item view; any other type returns null,
        // so no holder is created for it.
        return when (flowItem.type) {
            0 -> ChannelPlainItemView()
            1 -> ChannelNavItemView()
            else -> null
        }
    }
}
