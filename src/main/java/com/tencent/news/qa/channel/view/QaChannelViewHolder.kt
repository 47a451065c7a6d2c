/*
 * Binds qa channel list entries: the generic bind callback casts its holder argument to a nullable
 * QaChannelItem and passes it to a bind method that does nothing.
 */
package com.tencent.news.qa.channel.view

import com.tencent.news.framework.list.model.news.NewsListItem
import android.view.View
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.newslist.viewholder.BaseNewsViewHolder

class QaChannelViewHolder(view: View) : BaseNewsViewHolder<NewsListItem>(view) {
    override fun onBindContent(holder: ListItemHolder) {
        bindQaChannelItem(holder as QaChannelItem?)
    }

    fun bindQaChannelItem(item: QaChannelItem?) {
        // 该列表项没有需要额外绑定的内容
    }
}
