/*
 * Builds bottom bar cells from the qaBottomBar layout with QABarModel and QABarViewHolder, only
 * for items whose title is neither null nor empty.
 */
package com.tencent.news.qa.event.view.cell.normal

import com.tencent.news.arch.PicShowTypeFactory
import com.tencent.news.list.framework.RegListItemRegister
import com.tencent.news.qa.event.EventLayouts

@RegListItemRegister(priority = 3600)
class NormalQABottomBarCreator : PicShowTypeFactory(
    2010,
    EventLayouts.qaBottomBar,
    ::QABarModel, ::QABarViewHolder, { item -> item.title.isNullOrEmpty().not() }
)
