package com.tencent.news.qa.event.view.cell.normal

import com.tencent.news.arch.PicShowTypeFactory
import com.tencent.news.list.framework.RegListItemRegister
import com.tencent.news.qa.event.EventLayouts

/**
 * 职责：问答回答区样式
 */
@RegListItemRegister(priority = 3600)
class NormalAnswerListCellCreator : PicShowTypeFactory(
    584,
    EventLayouts.answerListCell,
    ::QAAnswerBarModel, ::AnswerViewHolder, { item -> item.title.isNullOrEmpty().not() }
)
