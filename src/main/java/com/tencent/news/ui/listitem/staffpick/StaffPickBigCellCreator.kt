/*
 * Registers, with priority 4000, a factory that ties 606 to the staff-pick big cell layout, cover
 * model and view holder.
 */
package com.tencent.news.ui.listitem.staffpick

import com.tencent.news.arch.PicShowTypeFactory
import com.tencent.news.list.framework.RegListItemRegister
import com.tencent.news.news.list.NewsListResourceIds

@RegListItemRegister(priority = 4000)
class StaffPickBigCellCreator : PicShowTypeFactory(
    606,
    NewsListResourceIds.staffPickBigCellRes,
    { StaffPickCoverModel(it)  },
    { StaffPickViewHolder(it) },
    null,
)
