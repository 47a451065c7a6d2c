/*
 * Passes PicShowTypeFactory show type 619, the no-pic header layout, a builder wrapping each Item
 * in TeacherVideoModel and a builder creating QaEventHeaderMainNoPicCell.
 */
package com.tencent.news.qa.event.view.cell

import android.view.View
import com.tencent.news.arch.PicShowTypeFactory
import com.tencent.news.list.framework.RegListItemRegister
import com.tencent.news.model.pojo.Item
import com.tencent.news.qa.event.EventResIdsB

/**
 * The item check returns true for any Item, so none are rejected here.
 */
@RegListItemRegister(priority = 3600)
class QaEventHeaderMainNoPicCellCreator : PicShowTypeFactory(619, EventResIdsB.qaEventHeaderMainNoPicLayout,
    { item: Item -> TeacherVideoModel(item) },
    { view: View -> QaEventHeaderMainNoPicCell(view) },
    { _: Item -> true }
)
