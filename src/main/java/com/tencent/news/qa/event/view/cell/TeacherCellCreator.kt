/*
 * Registers, at priority 3600, a factory that pairs 623 and the default teacher view type with
 * TeacherDefaultModel, TeacherCell and a lambda that always returns true.
 */
package com.tencent.news.qa.event.view.cell

import com.tencent.news.arch.PicShowTypeFactory
import com.tencent.news.list.framework.RegListItemRegister
import com.tencent.news.qa.event.EventResIds

@RegListItemRegister(priority = 3600)
class TeacherCellCreator: PicShowTypeFactory(
    623,
    EventResIds.teacherDefaultType,
    { TeacherDefaultModel(it) },
    { TeacherCell(it) },
    { true }
)
