/*
 * Registers, at priority 3600, a factory that ties key 615 to the question cell layout. It builds
 * a QuestionCellItem for each Item and a QuestionListCell for each view, and its predicate accepts
 * every item.
 */
package com.tencent.news.qa.questionlist.view

import android.view.View
import com.tencent.news.arch.PicShowTypeFactory
import com.tencent.news.list.framework.RegListItemRegister
import com.tencent.news.model.pojo.Item
import com.tencent.news.qa.questionlist.QuestionListLayouts

@RegListItemRegister(priority = 3600)
class QuestionListCellCreator :
    PicShowTypeFactory(
        615,
        QuestionListLayouts.cellLayout,
        { item: Item -> QuestionCellItem(item) },
        { view: View -> QuestionListCell(view) },
        { item: Item -> true }
    )
