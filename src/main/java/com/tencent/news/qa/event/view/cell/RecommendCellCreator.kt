/*
 * Registers a list cell type that wraps items in TeacherTextModel and renders them with
 * RecommendCell, accepting only items whose title is neither null nor empty.
 */
package com.tencent.news.qa.event.view.cell

import com.tencent.news.arch.PicShowTypeFactory
import com.tencent.news.list.framework.RegListItemRegister
import com.tencent.news.qa.event.QaEventLayouts

@RegListItemRegister(
        priority = 3600
)
class RecommendCellCreator() : PicShowTypeFactory(
        622,
        QaEventLayouts.recommendCell,
        { item -> TeacherTextModel(item) },
        { view -> RecommendCell(view) },
        { item -> !item.title.isNullOrEmpty()}
) {
}
