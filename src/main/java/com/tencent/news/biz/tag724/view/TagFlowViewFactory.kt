/*
 * Chooses a view holder from the flow item's type: 2 gets a TextTagView, 1 an EventTagFlowItem,
 * and any other type gets null.
 */
package com.tencent.news.biz.tag724.view

import android.content.Context
import com.tencent.news.tag.view.tagflow.TextTagView
import com.tencent.news.tnflowlayout.FlowItem
import com.tencent.news.tnflowlayout.ViewHolder
import com.tencent.news.tnflowlayout.ViewHolderCreator

class TagFlowViewFactory : ViewHolderCreator {
    override fun create(context: Context, flowItem: FlowItem): ViewHolder? {
        return when (flowItem.type) {
            2 -> TextTagView(context)
            1 -> EventTagFlowItem(context)
            else -> null
        }
    }
}
