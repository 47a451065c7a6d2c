/*
 * Registers the factory for show type 618, building a TeacherImageModel per item and a
 * QaEventHeaderMainPicCell on the pic header layout, accepting every item.
 */
package com.tencent.news.qa.event.view.cell

import android.view.View
import com.tencent.news.arch.PicShowTypeFactory
import com.tencent.news.list.framework.RegListItemRegister
import com.tencent.news.model.pojo.Item
import com.tencent.news.qa.event.EventResIdsB

@RegListItemRegister(priority = 3600)
class QaEventHeaderMainPicCellCreator : PicShowTypeFactory(618, EventResIdsB.qaEventHeaderMainPicLayout,
    { item: Item -> TeacherImageModel(item) },
    { view: View -> QaEventHeaderMainPicCell(view) },
    { _: Item -> true }
)
