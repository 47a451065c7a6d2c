/*
 * Registers with the list framework, at priority 3600, a factory that pairs 596 and
 * MineResIdsB.resId2 with builders for QaMineItemPrimary and MineAnswerViewHolder; its last lambda
 * returns true for any argument.
 */
package com.tencent.news.qa.mine.view

import com.tencent.news.arch.PicShowTypeFactory
import com.tencent.news.list.framework.RegListItemRegister
import com.tencent.news.qa.mine.MineResIdsB

@RegListItemRegister(priority = 3600)
class MineAnswerCellCreator : PicShowTypeFactory(596, MineResIdsB.resId2,
    { QaMineItemPrimary(it) },
    { MineAnswerViewHolder(it) },
    { true }
)
