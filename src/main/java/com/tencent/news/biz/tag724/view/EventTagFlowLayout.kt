package com.tencent.news.biz.tag724.view

import android.content.Context
import android.util.AttributeSet
import com.tencent.news.model.pojo.Item
import com.tencent.news.tnflowlayout.TNFlowLayout

/**
 * The row of a 724 cell's hot event and tags: each item becomes a TagFlowItem, which TagFlowViewFactory shows as
 * an event chip (article type 1162) or a text tag (article type 123); items of other types get no view.
 */
class EventTagFlowLayout @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : TNFlowLayout(context, attrs, defStyle) {

    init {
        register(TagFlowViewFactory())
    }

    /**
     * Shows the given items in order, each reporting [channel] as its channel.
     */
    fun bindData(list: List<Item>, channel: String?) {
        setData(list.map { TagFlowItem(it, channel) })
    }
}
