/*
 * Registers the zan-and-answer entry pairing under qaDetailZanAndAnswerEntry, building
 * ZanAndAnswerEntryItem from each entity and ZanAndAnswerEntryViewHolder from each view.
 */
package com.tencent.news.qa.view.cell.extra.cell

import com.tencent.news.arch.PicShowTypeFactory
import com.tencent.news.list.framework.RegListItemRegister
import com.tencent.news.qa.QaDimenIds

@RegListItemRegister(priority = 3600)
class QaDetailZanAndAnswerEntryDataHolderCreator: PicShowTypeFactory(
    900002,
    QaDimenIds.qaDetailZanAndAnswerEntry,
    { ZanAndAnswerEntryItem(it) },
    { ZanAndAnswerEntryViewHolder(it) },
    { true }
)
