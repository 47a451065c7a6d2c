/*
 * Registers a list cell type that wraps matching items in TeacherBannerModel and renders them with
 * QaEventListCell on the qaEventListCell layout.
 */
package com.tencent.news.qa.event.view.cell

import com.tencent.news.arch.PicShowTypeFactory
import com.tencent.news.data.ItemClassifier
import com.tencent.news.list.framework.RegListItemRegister
import com.tencent.news.qa.event.QaEventLayouts

@RegListItemRegister(
        priority = 3600
)
/**
 * Only items for which ItemClassifier.containsArticleType232 returns true get this cell.
 */
class QaEventListCellCreator() : PicShowTypeFactory(
        617,
        QaEventLayouts.qaEventListCell,
        { item -> TeacherBannerModel(item) },
        { view -> QaEventListCell(view) },
        { item -> ItemClassifier.containsArticleType232(item)}
) {
}
