/*
 * Maps a flow item's numeric type to a new view holder for the flow layout: 101, 102, 103, 104,
 * 106 and 107 each get their own view class, and any other type, 105 included, yields null.
 */
package com.tencent.news.tag.view.tagflow

import android.content.Context
import com.tencent.news.tnflowlayout.FlowItem
import com.tencent.news.tnflowlayout.ViewHolder
import com.tencent.news.tnflowlayout.ViewHolderCreator

class TagItemViewFactory: ViewHolderCreator {

    override fun create(context: Context, flowItem: FlowItem): ViewHolder? {
        // Each call builds a new holder; none is cached or reused here.
        return when(flowItem.type) {
            101 -> TagPlainItem(context)
            102 -> ImageTagView(context)
            103 -> HashTagView(context)
            104 -> TagSelectableItem(context)
            106 -> TextTagView(context)
            107 -> PlainTagView(context)
            else -> null
        }
    }
}
