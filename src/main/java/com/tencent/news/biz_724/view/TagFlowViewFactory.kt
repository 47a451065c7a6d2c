/*
 * Builds flow-layout views: items of type 105 get a TagFlowItemView that shares this factory's
 * listener, and every other type gets null.
 */
package com.tencent.news.biz_724.view

import android.content.Context
import com.tencent.news.tnflowlayout.FlowItem
import com.tencent.news.tnflowlayout.ViewHolder
import com.tencent.news.tnflowlayout.ViewHolderCreator

class TagFlowViewFactory internal constructor(listener: SelectionListener?) : ViewHolderCreator {
    /**
     * May stay null; each view then skips its callback.
     */
    private var listener: SelectionListener? = null

    init {
        this.listener = listener
    }

    override fun create(context: Context, item: FlowItem): ViewHolder? {
        return if (item.type == 105) {
            TagFlowItemView(context, listener)
        } else null
    }
}
