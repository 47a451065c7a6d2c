/*
 * Registers a list cell factory at priority 3600 for type value 592, pairing QaHeaderCellItem with
 * QADetailViewHolder and dimenSlot20.
 */
package com.tencent.news.qa.view.list

import com.tencent.news.list.framework.RegListItemRegister
import com.tencent.news.arch.PicShowTypeFactory
import com.tencent.news.qa.QaDimenIds

@RegListItemRegister(priority = 3600)
class QADetailCellCreator : PicShowTypeFactory(
    592,
    QaDimenIds.dimenSlot20,
    { QaHeaderCellItem(it) },
    { QADetailViewHolder(it) },
    { true },
)
