/*
 * Registers list item type 621, building a TeacherLiveModel and a QaEventHeaderTeacherCell, with a
 * check that passes only when the item's module item list is non-empty.
 */
package com.tencent.news.qa.event.view.cell

import com.tencent.news.arch.PicShowTypeFactory
import com.tencent.news.list.framework.RegListItemRegister
import com.tencent.news.qa.event.EventResIdsB
import com.tencent.news.utils.lang.CollectionUtils

@RegListItemRegister(priority = 3600)
class QaEventHeaderTeacherCellCreator : PicShowTypeFactory(
    621, EventResIdsB.resId11,
    { TeacherLiveModel(it) }, { QaEventHeaderTeacherCell(it) },
    { !CollectionUtils.isEmpty(it.getModuleItemList()) })
