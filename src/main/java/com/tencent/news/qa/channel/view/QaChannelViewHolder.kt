package com.tencent.news.qa.channel.view

import android.view.View
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.newslist.viewholder.BaseNewsViewHolder

internal class QaChannelViewHolder(view: View) : BaseNewsViewHolder(view) {
    override fun bindItem(holder: ListItemHolder) {
        // The cast is nullable, so a null holder reaches bindQaChannelItem as null; any other
        // holder type throws ClassCastException.
        bindQaChannelItem(holder as QaChannelItem?)
    }

    fun bindQaChannelItem(item: QaChannelItem?) {
        // 该列表项没有需要额外绑定的内容
    }
}
