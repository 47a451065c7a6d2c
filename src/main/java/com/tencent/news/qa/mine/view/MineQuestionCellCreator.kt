/*
 * Registers with the list framework, at priority 3600, a factory that pairs 616 and
 * MineResIdsB.resId1 with builders for QaMineItemSecondary and MineQuestionViewHolder; its final
 * lambda returns true for every argument.
 */
package com.tencent.news.qa.mine.view

import com.tencent.news.arch.PicShowTypeFactory
import com.tencent.news.list.framework.RegListItemRegister
import com.tencent.news.qa.mine.MineResIdsB

@RegListItemRegister(priority = 3600)
class MineQuestionCellCreator : PicShowTypeFactory(616, MineResIdsB.resId1,
    { QaMineItemSecondary(it) },
    { MineQuestionViewHolder(it) },
    { true }
)
