/*
 * Registers a list-item factory, passing 80000 and resId2, that produces QaChannelItem holders and
 * QaChannelViewHolder views.
 */
package com.tencent.news.qa.channel.view

import android.view.View
import com.tencent.news.arch.PicShowTypeFactory
import com.tencent.news.list.framework.BaseViewHolder
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.list.framework.RegListItemRegister
import com.tencent.news.model.pojo.Item
import com.tencent.news.qa.channel.ChannelResIdsC

@RegListItemRegister(priority = 3600)
class QaDetailExpansionCellCreator : PicShowTypeFactory(
    80000, ChannelResIdsC.resId2, ItemHolderCreator, ViewHolderCreator, ItemFilter
) {
    /**
     * Returning true for any Item means this filter never rejects; selection rests on the other
     * constructor arguments.
     */
    object ItemFilter : (Item) -> Boolean {
        override fun invoke(item: Item): Boolean = true
    }

    object ItemHolderCreator : (Item) -> ListItemHolder {
        override fun invoke(item: Item) = QaChannelItem(item)
    }

    object ViewHolderCreator : (View) -> BaseViewHolder<*> {
        override fun invoke(view: View) = QaChannelViewHolder(view)
    }
}
