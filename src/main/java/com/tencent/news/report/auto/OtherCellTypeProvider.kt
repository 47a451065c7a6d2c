/*
 * Lets a holder supply an OtherCellType; implementers that don't override it get
 * OTHER_CELL_TYPE_NONE.
 */
package com.tencent.news.report.auto

import com.tencent.news.autoreport.kv.OtherCellType

interface OtherCellTypeProvider {
    val otherCellType: OtherCellType
        get() = OtherCellType.OTHER_CELL_TYPE_NONE
}
