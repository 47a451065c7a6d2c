/*
 * Registers a list cell factory at priority 3600 for type value 710, pairing QaBodyCellItem with
 * QAListViewHolder and dimenSlot22.
 */
package com.tencent.news.qa.view.list

import com.tencent.news.list.framework.RegListItemRegister
import com.tencent.news.arch.PicShowTypeFactory
import com.tencent.news.qa.QaDimenIds

@RegListItemRegister(priority = 3600)
class QAListCellCreator : PicShowTypeFactory(
    710,
    QaDimenIds.dimenSlot22,
    { QaBodyCellItem(it) },
    { QAListViewHolder(it) },
    { true },
)
