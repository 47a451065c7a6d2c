package com.tencent.news.qa.channel.view

import android.view.View
import com.tencent.news.arch.PicShowTypeFactory
import com.tencent.news.config.PicShowType
import com.tencent.news.list.framework.BaseViewHolder
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.list.framework.RegListItemRegister
import com.tencent.news.model.pojo.Item
import com.tencent.news.qa.channel.ChannelResIdsC

/**
 * 问答频道-邀请回答：show type 603 is bound through QaChannelQuestionCell to
 * QaChannelInviteQuestionCell.
 */
@RegListItemRegister(priority = 3600)
class QaChannelInviteQuestionCellCreator : PicShowTypeFactory(
    PicShowType.CELL_QA_CHANNEL_INVITE_ANSWER, ChannelResIdsC.resId11, ItemHolderCreator, ViewHolderCreator, ItemFilter
) {
    object ItemFilter : (Item) -> Boolean {
        override fun invoke(item: Item): Boolean = true
    }

    object ItemHolderCreator : (Item) -> ListItemHolder {
        override fun invoke(item: Item) = QaChannelQuestionCell(item)
    }

    object ViewHolderCreator : (View) -> BaseViewHolder<*> {
        override fun invoke(view: View) = QaChannelInviteQuestionCell(view)
    }
}
