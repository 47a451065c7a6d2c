/*
 * Registers a list-item factory that turns items whose articleType is exactly "90088" into
 * QaChannelWaitAnswerCell holders backed by QaChannelInviteQuestionEntry views.
 */
package com.tencent.news.qa.channel.view

import android.view.View
import com.tencent.news.arch.PicShowTypeFactory
import com.tencent.news.list.framework.BaseViewHolder
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.list.framework.RegListItemRegister
import com.tencent.news.model.pojo.Item
import com.tencent.news.qa.channel.ChannelResIdsC

/**
 * Passes 802 and ChannelResIdsC.resId10; resId10 is also what QaChannelWaitAnswerCell returns from
 * getViewType, so holders built here match this factory's view.
 */
@RegListItemRegister(priority = 3600)
class QaChannelInviteQuestionEntryCreator : PicShowTypeFactory(
    802,
    ChannelResIdsC.resId10, ItemHolderCreator, ViewHolderCreator, ItemFilter
) {

    object ItemFilter : (Item) -> Boolean {
        override fun invoke(item: Item): Boolean = item.articleType == "90088"
    }

    object ItemHolderCreator : (Item) -> ListItemHolder {
        override fun invoke(item: Item) = QaChannelWaitAnswerCell(item)
    }

    object ViewHolderCreator : (View) -> BaseViewHolder<*> {
        override fun invoke(view: View) = QaChannelInviteQuestionEntry(view)
    }

}
