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
 * 问答频道-新版热门问题：show type 801 is bound through QaChannelPlaceholderCell to
 * QaChannelHotQuestionCellNew.
 */
@RegListItemRegister(priority = 3600)
class QaChannelHotQuestionCellNewCreator : PicShowTypeFactory(
    PicShowType.CELL_QA_CHANNEL_NEW_HOT_QUESTION, ChannelResIdsC.resId9, ItemHolderCreator, ViewHolderCreator, ItemFilter
) {
    object ItemFilter : (Item) -> Boolean {
        override fun invoke(item: Item): Boolean = true
    }

    object ItemHolderCreator : (Item) -> ListItemHolder {
        override fun invoke(item: Item) = QaChannelPlaceholderCell(item)
    }

    object ViewHolderCreator : (View) -> BaseViewHolder<*> {
        override fun invoke(view: View) = QaChannelHotQuestionCellNew(view)
    }
}
