/*
 * Builds question list cells from questionListCell with QuestionModel and QuestionViewHolder,
 * matching only items whose title is neither null nor empty.
 */
package com.tencent.news.qa.event.view.cell.normal

import com.tencent.news.arch.PicShowTypeFactory
import com.tencent.news.list.framework.RegListItemRegister
import com.tencent.news.qa.event.EventLayouts

@RegListItemRegister(priority = 3600)
class NormalQuestionListCellCreator : PicShowTypeFactory(
    2011,
    EventLayouts.questionListCell,
    ::QuestionModel, ::QuestionViewHolder, { item -> item.title.isNullOrEmpty().not() }
)
